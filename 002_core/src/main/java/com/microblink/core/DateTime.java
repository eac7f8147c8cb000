package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

@Keep
public final class DateTime {

    private Date dateTime;
    private StringType date;
    private StringType time;

    public DateTime() {
    }

    /**
     * Initialises dateTime.
     *
     * @param dateTime date time value
     *
     * @return this instance
     */
    public @NonNull
    DateTime dateTime(@Nullable Date dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    /**
     * Initialises date.
     *
     * @param date date value
     *
     * @return this instance
     */
    public @NonNull
    DateTime date(@Nullable StringType date) {
        this.date = date;
        return this;
    }

    /**
     * Initialises time.
     *
     * @param time time value
     *
     * @return this instance
     */
    public @NonNull
    DateTime time(@Nullable StringType time) {
        this.time = time;
        return this;
    }

    /**
     * @return initialised dateTime value
     */
    public @Nullable Date dateTime() {
        return dateTime;
    }

    /**
     * @return initialised date value
     */
    public @Nullable StringType date() {
        return date;
    }

    /**
     * @return initialised time value
     */
    public @Nullable StringType time() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DateTime.class != o.getClass()) return false;

        DateTime that = (DateTime) o;

        return dateTime != null ? dateTime.equals(that.dateTime) : that.dateTime == null;
    }

    @Override
    public int hashCode() {
        return dateTime != null ? dateTime.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DateTime{" +
                "dateTime=" + dateTime +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
