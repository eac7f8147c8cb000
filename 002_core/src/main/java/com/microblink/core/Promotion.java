package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Outcome of applying one promotion: a reward on success, or an error code and message on failure.
 */
@Keep
public final class Promotion implements Parcelable
{
    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel source) {
            return new Promotion(source);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    @Nullable
    private final String slug;

    @Nullable
    private BigDecimal reward;

    @Nullable
    private String rewardCurrency;

    private final int errorCode;

    @Nullable
    private final String errorMessage;

    @Nullable
    private List<Integer> relatedProductIndexes;

    private final long id;

    /**
     * Starts as an empty list; relatedProductIndexes stays null until a non-empty qualification is
     * added.
     */
    @Nullable
    private List<List<Integer>> qualifications = new ArrayList<>();

    /**
     * Insertion-ordered and duplicate-free. It is not written to the parcel, and every
     * qualification call re-adds all stored qualifications to it.
     */
    private final Set<Integer> uniqueProductIndexes = new LinkedHashSet<>();

    /**
     * Guards the mutators below; each instance has its own lock.
     */
    private final Object lock = new Object();

    /**
     * Promotion that represents unsuccessful promotion application
     * @param id The ID of the promotion
     * @param slug The name of the promotion
     * @param errorCode The error code for promotion application
     * @param errorMessage The error message
     */
    public Promotion(long id, @Nullable String slug, int errorCode, @Nullable String errorMessage) {
        // Failure form: the reward is zero rather than null, so plusReward still works on it.
        this(id, slug, BigDecimal.ZERO, null, errorCode, errorMessage);
    }

    /**
     * Represents a successful promotion application
     * @param id The ID of the promotion
     * @param slug The name of the promotion
     * @param reward The amount of reward for the promotion
     * @param rewardCurrency The currency of the reward
     */
    public Promotion(long id, @Nullable String slug, @Nullable BigDecimal reward, @Nullable String rewardCurrency) {
        // Success form: error code 0 and no message.
        this(id, slug, reward, rewardCurrency, 0, null);
    }

    public Promotion(long id, @Nullable String slug, @Nullable BigDecimal reward, @Nullable String rewardCurrency, int errorCode, @Nullable String errorMessage) {
        this.slug = slug;
        this.reward = reward;
        this.rewardCurrency = rewardCurrency;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.id = id;
    }

    /**
     * Reads in the exact order writeToParcel writes. Both lists are created fresh here, so they
     * are non-null after unparceling.
     */
    public Promotion(@NonNull Parcel source) {
        slug = source.readString();
        // BigDecimal travels as a Serializable; a null reward is read back as null.
        reward = (BigDecimal) source.readSerializable();
        rewardCurrency = source.readString();
        errorCode = source.readInt();
        errorMessage = source.readString();
        relatedProductIndexes = new ArrayList<>();
        source.readList(relatedProductIndexes, Integer.class.getClassLoader());
        id = source.readLong();
        qualifications = new ArrayList<>();
        source.readList(qualifications, Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(slug);
        dest.writeSerializable(reward);
        dest.writeString(rewardCurrency);
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        dest.writeList(relatedProductIndexes);
        dest.writeLong(id);
        dest.writeList(qualifications);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Product indices that qualify for a promotion.
     *
     * @return list of index lists. The top list contains each qualification of a promotion, while inner-most list
     * contains indices of all products that act as a qualification for that specific qualification.
     */
    @Nullable
    public List<List<Integer>> qualifications() {
        return qualifications;
    }

    /**
     * The name of the promotion
     *
     * @return the promotion name
     */
    @Nullable
    public String slug() {
        return slug;
    }

    /**
     * The amount of reward for the promotion
     *
     * @return the amount of reward
     */
    @Nullable
    public BigDecimal reward() {
        return reward;
    }

    /**
     * The currency of the reward for the promotion
     *
     * @return the currency of the reward
     */
    @Nullable
    public String rewardCurrency() {
        return rewardCurrency;
    }

    /**
     * The error code for promotion application
     *
     * @return the error code
     */
    public int errorCode() {
        return errorCode;
    }

    /**
     * The error message for promotion application
     *
     * @return the error message
     */
    @Nullable
    public String errorMessage() {
        return errorMessage;
    }

    /**
     * Product indices involved in a promotion.
     *
     * @return list of indices of all products involved in the promotion
     */
    @Nullable
    public List<Integer> relatedProductIndexes() {
        return relatedProductIndexes;
    }

    /**
     * The ID of the promotion
     *
     * @return promotion id
     */
    public long id() {
        return id;
    }


    @NonNull
    public Promotion rewardCurrency(@NonNull String rewardCurrency) {
        synchronized (lock) {
            this.rewardCurrency = rewardCurrency;
        }

        return this;
    }

    @NonNull
    public Promotion plusReward(@NonNull BigDecimal reward) {
        synchronized (lock) {
            // The current reward must be non-null, or add throws NullPointerException.
            this.reward = this.reward.add(reward);
        }

        return this;
    }

    /**
     * Add a qualification to a promotion. A qualification is a set of basket item indices that can be used to achieve
     * that qualification instance.
     *
     * @param qualification List of basket item indices that can be used as a qualification of a promotion.
     * @return Promotion object with new qualification added.
     */
    @NonNull
    public Promotion qualification(@NonNull List<Integer> qualification) {
        synchronized (lock) {
            // Null or empty qualifications are ignored and leave the promotion unchanged.
            if (!CollectionUtils.isNullOrEmpty(qualification)) {
                if (qualifications == null) {
                    qualifications = new ArrayList<>();
                }
                // Stored as given, so later changes to the caller's list show up here.
                qualifications.add(qualification);

                // Rebuilds from all qualifications, so the set is complete even after unparceling
                // left it empty. Example: adding [2, 0] then [0, 5] yields related indexes [2, 0,
                // 5].
                for (List<Integer> innerQualification : qualifications) {
                    uniqueProductIndexes.addAll(innerQualification);
                }

                // A new copy each time, so lists returned earlier keep their old contents.
                relatedProductIndexes = new ArrayList<>(uniqueProductIndexes);
            }
        }

        return this;
    }

    @Override
    public String toString() {
        return "Promotion{" +
                "id=" + id +
                ", slug='" + slug + '\'' +
                ", reward=" + reward +
                ", rewardCurrency='" + rewardCurrency + '\'' +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", relatedProductIndexes=" + relatedProductIndexes +
                ", qualifications=" + qualifications +
                ", uniqueProductIndexes=" + uniqueProductIndexes +
                '}';
    }
}
