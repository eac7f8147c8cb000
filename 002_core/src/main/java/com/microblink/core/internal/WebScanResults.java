/*
 * Immutable holder that pairs a scan result with the banner id and submission date it was mapped
 * from. The constructor rejects a null result or date with a NullPointerException, so the getters
 * never return null. @Keep stops code shrinking from removing or renaming the class.
 */
package com.microblink.core.internal;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.microblink.core.ScanResults;

import java.util.Date;
import java.util.Objects;

@Keep
public final class WebScanResults {

    private final int bannerId;
    @NonNull
    private final ScanResults results;
    @NonNull
    private final Date submissionDate;

    public WebScanResults(int bannerId, @NonNull Date submissionDate,
                          @NonNull ScanResults results) {
        this.bannerId = bannerId;
        this.results = Objects.requireNonNull(results);
        this.submissionDate = Objects.requireNonNull(submissionDate);
    }

    public int bannerId() {
        return bannerId;
    }

    @NonNull
    public ScanResults results() {
        return results;
    }

    @NonNull
    public Date submissionDate() {
        return submissionDate;
    }

    @Override
    public String toString() {
        return "WebScanResults{" +
                "bannerId=" + bannerId +
                ", results=" + results +
                ", submissionDate=" + submissionDate +
                '}';
    }

}
