/*
 * Exercises the core's internal helpers in one test: joining and parsing dates, checking prices,
 * reading a null value, chunking a list, rounding, ordering versions, finding a card payment, and
 * a file written atomically and read back from the Robolectric app's files folder.
 */
package com.microblink.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.IOUtils;
import com.microblink.core.internal.PaymentUtils;
import com.microblink.core.internal.PricingUtils;
import com.microblink.core.internal.TypeValueUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The helpers the services and models rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void helpersDoWhatTheJobsAskOfThem() throws Exception {
        assertEquals("2024-05-17 14:35", DateUtils.dateToString("yyyy-MM-dd HH:mm",
                DateUtils.datePlusTime("05/17/2024", "14:35")));
        assertEquals("15:45", DateUtils.dateTimeFromSources(null, 0, "03:45:12 PM", 90).time().value());
        // 03 PM must come back as 15 on the 24-hour clock, and the HH:mm format leaves out the
        // seconds.
        assertEquals("15:45", DateUtils.dateToString("HH:mm", DateUtils.parseDateTime("May 17, 2024 03:45:12 PM")));
        assertFalse(PricingUtils.valid(PricingUtils.PARSER_MAGIC_NUMBER_INVALID_PRICE));
        assertTrue(PricingUtils.valid(TypeValueUtils.valueOf(4.99f, 100f)));
        // The cast picks the StringType overload, and a null wrapper reads as the empty string.
        assertEquals("", TypeValueUtils.value((StringType) null));
        // Five items taken two at a time give three chunks, so a short last chunk is kept.
        assertEquals(3, CollectionUtils.chunked(Arrays.asList(1, 2, 3, 4, 5), 2).size());
        // 2.675 has no exact double and is stored just below it, yet 2.68 is expected, so the
        // rounding must not fall to 2.67.
        assertEquals(2.68, Precision.round(2.675, 2), 0);
        // Exact -1 and 1 are asserted, not just their signs: alpha2 ranks below alpha5, and a
        // plain release ranks above its rc1 pre-release.
        assertEquals(-1, Versions.compareVersions("1.4.5-alpha2", "1.4.5-alpha5"));
        assertEquals(1, Versions.compareVersions("1.4.5", "1.4.5-rc1"));

        PaymentMethod card = new PaymentMethod(null, new StringType("Visa"), null, null);
        assertEquals(card, PaymentUtils.findPaymentWithCardInfo(Arrays.asList(
                new PaymentMethod(new StringType("Cash"), null, null, null), card)));

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data.txt");
        IOUtils.atomicWrite(file, "saved".getBytes(StandardCharsets.UTF_8));
        assertEquals("saved", IOUtils.tryReadFile(file));
    }
}
