/*
 * Converts survey data from the service into SDK Survey, SurveyQuestion and SurveyAnswer objects.
 * The list form of map calls map on each survey, which builds the survey and passes its question
 * list to mapQuestions. mapQuestions in turn calls mapAnswers for multiple-choice questions. Each
 * question also receives its position, the total count and a last-question flag, all taken from
 * list order. Each list method returns null for null or empty input.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.Survey;
import com.microblink.core.SurveyAnswer;
import com.microblink.core.SurveyQuestion;
import com.microblink.core.SurveyQuestionType;
import com.microblink.core.internal.services.SurveyAnswerResponse;
import com.microblink.core.internal.services.SurveyQuestionResponse;
import com.microblink.core.internal.services.SurveyResponse;

import java.util.ArrayList;
import java.util.List;

public class SurveyResponseMapper {

    @Nullable
    public List<Survey> map(@Nullable List<SurveyResponse> responses) {
        if(CollectionUtils.isNullOrEmpty(responses)) {
            return null;
        }

        final List<Survey> surveysList = new ArrayList<>();
        for (SurveyResponse response : responses) {
            // A null entry in the list is kept as a null element, because the single-survey map
            // returns null for it.
            surveysList.add(map(response));
        }
        return surveysList;
    }

    @Nullable
    public Survey map(@Nullable SurveyResponse response) {
        if (response == null) {
            return null;
        }
        return Survey.newBuilder()
                .serverId(response.serverId())
                .slug(response.slug())
                .rewardValue(response.rewardValue())
                .startDate(response.startDate())
                .endDate(response.endDate())
                .questions(mapQuestions(response.questions()))
                .build();
    }

    @Nullable
    public final List<SurveyQuestion> mapQuestions(@Nullable List<SurveyQuestionResponse> responses) {
        if (CollectionUtils.isNullOrEmpty(responses)) {
            return null;
        }

        final List<SurveyQuestion> questionList = new ArrayList<>();
        SurveyQuestionType questionType;

        // An index loop is used because each question's position drives myIndex, lastQuestion and
        // totalNumberOfQuestions. For three questions they get indices 0, 1 and 2, only index 2 is
        // marked last, and each records a total of 3.
        for (int i = 0; i < responses.size(); i++) {
            SurveyQuestionResponse result = responses.get(i);
            questionType = SurveyQuestionType.parseFromValue(result.type());

            final SurveyQuestion.Builder builder = SurveyQuestion.newBuilder();

            List<SurveyAnswerResponse> answerResponses = result.answers();
            // Answers are attached only to multiple-choice questions with at least one answer; for
            // other types the builder's answers stay unset, even when the response lists some.
            if (questionType == SurveyQuestionType.MULTIPLE_CHOICE && !CollectionUtils.isNullOrEmpty(answerResponses)) {
                builder.answers(mapAnswers(answerResponses));
            }

            questionList.add(
                    builder.myIndex(i)
                            .lastQuestion(i == responses.size() - 1)
                            .nextQuestionIndex(result.nextQuestionIndex())
                            .serverId(result.serverId())
                            .text(result.text())
                            .type(questionType)
                            .totalNumberOfQuestions(responses.size())
                            .multipleAnswers(result.multipleAnswers())
                            .build());
        }
        return questionList;
    }

    @Nullable
    public final List<SurveyAnswer> mapAnswers(@Nullable List<SurveyAnswerResponse> responses) {
        if (CollectionUtils.isNullOrEmpty(responses)) {
            return null;
        }

        final List<SurveyAnswer> answerList = new ArrayList<>();

        for (SurveyAnswerResponse result : responses) {
            // The answer's id comes from the response's server id.
            answerList.add(SurveyAnswer.newBuilder()
                    .id(result.serverId())
                    .nextQuestionIndex(result.nextQuestionIndex())
                    .text(result.text())
                    .build());
        }
        return answerList;
    }

}
