/*
 * Round-trips a survey holding one question through an Android Parcel, writing it with
 * writeToParcel and rebuilding it with Survey.CREATOR. It then compares the copy by toString, by
 * the nested question's text and by the end date.
 */
package com.microblink.core;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SurveyParcelTest {

    @Test
    public void surveyKeepsItsFieldsThroughAParcel() {
        SurveyQuestion.Builder question = SurveyQuestion.newBuilder();
        question.serverId = 7;
        question.text = "Did you like it?";
        question.multipleAnswers = true;
        Survey survey = Survey.newBuilder().serverId(3).slug("taste").rewardValue("1.50")
                .startDate("2024-01-01").endDate("2024-02-01")
                .questions(Collections.singletonList(question.build())).build();

        Parcel parcel = Parcel.obtain();
        survey.writeToParcel(parcel, 0);
        // Writing leaves the position after the data. Rewinding to 0 lets CREATOR read from the
        // first byte; otherwise it would start past everything written.
        parcel.setDataPosition(0);
        Survey copy = Survey.CREATOR.createFromParcel(parcel);

        assertEquals(survey.toString(), copy.toString());
        assertEquals("Did you like it?", copy.questions().get(0).text());
        assertEquals("2024-02-01", copy.endDate());
    }
}
