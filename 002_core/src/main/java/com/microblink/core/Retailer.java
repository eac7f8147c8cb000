/*
 * Maps each retailer constant to a pair of integer ids, a retailer id and a banner id, and lets a
 * banner id be turned back into a constant with fromBannerId. Constants cross process boundaries
 * as Parcelable by writing only their ordinal, so the CREATOR reads that int back and indexes
 * values() with it.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public enum Retailer implements Parcelable {
    ACME(116, 17),
    ALBERTSONS(102, 20),

    // refers to Albertson banners
    ALBERTSONS_1(132, 20),
    ALBERTSONS_2(133, 20),
    ALBERTSONS_3(134, 20),

    AMAZON(1, 8643),
    BABIES_R_US(27, 13),
    BED_BATH(2, 6074),
    BESTBUY(3, 177),
    BJS_WHOLESALE(100, 45),
    BURGER_KING(10000, 6210),
    COSTCO(29, 2),
    CVS(103, 3),
    DUANE_READE(101, 18),
    FAMILY_DOLLAR(107, 165),
    FRED_MEYER(108, 53),
    FRYS(129, 60),
    GIANT(128, 58),
    HARRIS_TEETER(123, 33),
    HEB(117, 44),
    HOME_DEPOT(22, 15),
    HYVEE(125, 56),
    JEWEL_OSCO(115, 23),
    KING_SOOPERS(148, 36),
    KMART(10, 6062),
    KOHLS(11, 5929),
    KROGER(111, 6),
    LOWES(28, 16),
    MACYS(12, 6802),
    MARSHALLS(109, 5917),
    MEIJER(112, 19),
    MILITARY_COMMISSARY(124, 48),
    OFFICE_DEPOT(31, 6125),
    OFFICE_MAX(15, 6126),
    PETCO(106, 6146),
    PETSMART(105, 6152),
    POPEYES(100005, 6351),
    PUBLIX(118, 7),
    SAFEWAY(119, 8),

    // refers to Safeway banners
    SAFEWAY_1(135, 8),
    SAFEWAY_2(136, 8),

    SAMS_CLUB(99, 9),
    SHAWS(113, 26),
    SEARS(18, 5853),
    SHOPRITE(120, 22),
    SMITHS(130, 42),
    SPROUTS(127, 54),
    STAPES(20, 20),
    STAR_MARKET(114, 25),
    STOP_N_SHOP(121, 46),
    TARGET(21, 1),
    TOYS_R_US(23, 14),
    TRADER_JOES(104, 7823),
    WALGREENS(24, 10),
    WALMART(25, 11),
    WINCO(110, 51),
    WINNDIXIE(122, 47),
    WEGMANS(126, 52),
    WHOLE_FOODS(131, 55),
    WALMART_QR(149, 11),

    // not mapped to retailer ids - used only for banner id
    INSTACART(0, 8652),
    WALMART_GROCERY(0, 8897),
    STARBUCKS(0, 6677),
    SHIPT(0, 9016),
    SEPHORA(0, 171),
    CHEWY(0, 9947),
    STAPLES(0, 12),
    GRUBHUB(0, 10208),
    DOLLAR_GENERAL(0, 4),
    DOLLAR_TREE(0, 5),
    FOOD_LION(0, 142),
    DOMINOS_PIZZA(0, 8366),
    TACO_BELL(0, 8598),
    DOOR_DASH(0, 10241),
    GIANT_EAGLE(0, 144),
    POSTMATES(0, 19671),
    MAKRO(0, 10902),
    UNKNOWN(0, 0);

    /**
     * Retailer id passed as the first constructor argument; it is 0 for the constants listed as
     * banner-only.
     */
    private final int retailerId;

    private final int bannerId;

    Retailer(final int retailerId, final int bannerId) {
        this.retailerId = retailerId;
        this.bannerId = bannerId;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose banner id matches,
     * so when ids repeat the earliest declared one wins (banner id 20 is on five constants, banner
     * id 8 on three); a banner id on no constant, such as -1, yields UNKNOWN, which is also the
     * only match for 0.
     */
    @NonNull
    public static Retailer fromBannerId(int bannerId) {
        for (Retailer retailer : Retailer.values()) {
            if (retailer.bannerId == bannerId) {
                return retailer;
            }
        }
        return Retailer.UNKNOWN;
    }

    public static final Creator<Retailer> CREATOR = new Creator<Retailer>() {
        @Override
        public Retailer createFromParcel(final Parcel in) {
            // Reads back the ordinal written by writeToParcel, so both sides must share the same
            // constant order; an out-of-range int throws ArrayIndexOutOfBoundsException.
            return Retailer.values()[in.readInt()];
        }

        @Override
        public Retailer[] newArray(final int size) {
            return new Retailer[size];
        }
    };

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeInt(this.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int bannerId() {
        return bannerId;
    }

    public int id() {
        return retailerId;
    }
}
