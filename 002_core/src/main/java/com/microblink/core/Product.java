/*
 * Holds one recognized product line as an immutable-looking value object whose most fields are
 * fixed at construction, built either from a Builder or read back from an Android Parcel.
 * Construction copies every value across from the Builder, and builder() goes the other way so a
 * product can be copied and edited. writeToParcel and the Parcel constructor must read and write
 * the same fields in exactly the same order. corrections() is the only method that changes a built
 * product: it swaps in new brand, name, UPC, image, total and quantity values, keeps the earlier
 * ones in the original fields, and sets the modified flags.
 */
package com.microblink.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements Parcelable so products, including nested lists of products, can cross Android process
 * or Bundle boundaries; CREATOR and writeToParcel define the wire layout.
 */
@Keep
public final class Product implements Parcelable {

    @Nullable
    private final StringType productNumber;
    @Nullable
    private final StringType productDescription;
    @Nullable
    private FloatType quantity;
    @Nullable
    private FloatType unitPrice;
    @Nullable
    private final StringType unitOfMeasure;
    @Nullable
    private FloatType totalPrice;
    /**
     * Plain float, not a FloatType, so it carries no confidence and defaults to 0 when the builder
     * never sets it.
     */
    private final float fullPrice;
    /**
     * Defaults to 0 when the builder never sets it, so 0 cannot be told apart from an unset value.
     */
    private final int line;
    @Nullable
    private String productName;
    @Nullable
    private String brand;
    @Nullable
    private final String category;
    @Nullable
    private final String size;
    @Nullable
    private final String rewardsGroup;
    @Nullable
    private final String competitorRewardsGroup;
    @Nullable
    private String upc;
    @Nullable
    private String imageUrl;
    @Nullable
    private final String shippingStatus;
    @Nullable
    private final List<AdditionalLine> additionalLines;
    @Nullable
    private final FloatType priceAfterCoupons;
    private final boolean isVoided;
    /**
     * Comes from Builder.probability, whose default is -1.0, so a product built without an
     * explicit probability reports -1.0.
     */
    private final double probability;
    private final boolean sensitive;
    @Nullable
    private final List<Product> possibleProducts;
    @Nullable
    private final List<Product> subProducts;
    /**
     * Not final because the Parcel constructor assigns it; the Builder constructor copies
     * builder.added straight from the field.
     */
    private boolean added = false;
    /**
     * The underscore fields hold the value a field had before corrections() replaced it, or
     * whatever the builder passed through its corrected* or original setters; they stay null when
     * nothing was replaced.
     */
    @Nullable
    private transient String _brand;
    @Nullable
    private transient String _productName;
    @Nullable
    private transient String _imageUrl;
    @Nullable
    private transient String _upc;
    @Nullable
    private transient FloatType _totalPrice;
    @Nullable
    private transient FloatType _quantity;
    @Nullable
    private transient FloatType _unitPrice;
    @Nullable
    private final String blinkReceiptBrand;
    @Nullable
    private final String blinkReceiptCategory;
    /**
     * Not final because the Parcel constructor only creates it when the incoming bundle has keys;
     * otherwise it stays null.
     */
    @Nullable
    private Map<String, String> extendedFields;
    @Nullable
    private final String fuelType;

    /**
     * Flags set by corrections() or copied from the builder; transient only keeps them out of Java
     * serialization, since writeToParcel writes them explicitly.
     */
    private transient boolean _modified = false;
    private transient boolean _upcModified = false;
    private transient boolean _imageUrlModified = false;
    private transient boolean _productNameModified = false;
    private transient boolean _brandModified = false;

    @Nullable
    final private StringType descriptionPrefix;
    @Nullable
    final private StringType descriptionPostfix;
    @Nullable
    final private StringType pricePostFix;
    @Nullable
    final private StringType skuPrefix;
    @Nullable
    final private StringType skuPostfix;
    /**
     * After a Parcel round trip this list is never null, even when the written product held null,
     * because the reader always builds a new list.
     */
    @Nullable
    final private List<Map<String, String>> attributes;

    @Nullable
    private final String sector;
    @Nullable
    private final String department;
    @Nullable
    private final String majorCategory;
    @Nullable
    private final String subCategory;
    @Nullable
    private final String itemType;

    @Nullable
    public String sector() {
        return sector;
    }

    @Nullable
    public String department() {
        return department;
    }

    @Nullable
    public String majorCategory() {
        return majorCategory;
    }

    @Nullable
    public String subCategory() {
        return subCategory;
    }

    @Nullable
    public String itemType() {
        return itemType;
    }

    @Nullable
    public List<Map<String, String>> attributes() {
        return attributes;
    }

    /**
     * Null for any product made by build(); only corrections() or the Parcel constructor fill it.
     */
    @Nullable
    public FloatType originalUnitPrice() {
        return _unitPrice;
    }
    
    @Nullable
    public FloatType originalTotalPrice() {
        return _totalPrice;
    }

    /**
     * Set to the quantity in effect before corrections() changed it, which may itself be null when
     * the product had no quantity.
     */
    @Nullable
    public FloatType originalQuantity() {
        return _quantity;
    }

    @Nullable
    public String originalBrand() {
        return _brand;
    }

    @Nullable
    public String originalProductName() {
        return _productName;
    }

    @Nullable
    public String originalImageUrl() {
        return _imageUrl;
    }

    @Nullable
    public String originalUpc() {
        return _upc;
    }

    /**
     * True after any corrections() call, even one that changed nothing, because corrections() sets
     * it unconditionally at the end.
     */
    public boolean modified() {
        return _modified;
    }

    /**
     * Only the Builder and the Parcel path set this; corrections() leaves it alone.
     */
    public boolean added() {
        return added;
    }

    public boolean voided() {
        return isVoided;
    }

    public boolean sensitive() {
        return sensitive;
    }

    @Nullable
    public String category() {
        return category;
    }

    @Nullable
    public String size() {
        return size;
    }

    @Nullable
    public String brand() {
        return brand;
    }

    @Nullable
    public String productName() {
        return productName;
    }

    @Nullable
    public StringType productNumber() {
        return productNumber;
    }

    @Nullable
    public StringType description() {
        return productDescription;
    }

    @Nullable
    public FloatType quantity() {
        return quantity;
    }
    @Nullable
    public FloatType priceAfterCoupons() {
        return priceAfterCoupons;
    }

    @Nullable
    public FloatType unitPrice() {
        return unitPrice;
    }

    @Nullable
    public StringType unitOfMeasure() {
        return unitOfMeasure;
    }

    @Nullable
    public FloatType totalPrice() {
        return totalPrice;
    }

    /**
     * Defaults to 0f when never set on the builder.
     */
    public float fullPrice() {
        return fullPrice;
    }

    public int line() {
        return line;
    }

    @Nullable
    public String rewardsGroup() {
        return rewardsGroup;
    }

    @Nullable
    public String competitorRewardsGroup() {
        return competitorRewardsGroup;
    }

    @Nullable
    public String upc() {
        return upc;
    }

    @Nullable
    public String imageUrl() {
        return imageUrl;
    }

    @Nullable
    public List<AdditionalLine> additionalLines() {
        return additionalLines;
    }

    @Nullable
    public String shippingStatus() {
        return shippingStatus;
    }

    /**
     * Returns -1.0 for a product built without a probability, since that is the Builder default.
     */
    public double probability() {
        return probability;
    }

    /**
     * Returns the builder's list itself, so edits through the returned list show up in this
     * product and in anything sharing the list.
     */
    @Nullable
    public List<Product> possibleProducts() {
        return possibleProducts;
    }

    @Nullable
    public List<Product> subProducts() {
        return subProducts;
    }


    @Nullable
    public String blinkReceiptBrand() {
        return blinkReceiptBrand;
    }

    @Nullable
    public String blinkReceiptCategory() {
        return blinkReceiptCategory;
    }

    @Nullable
    public String fuelType() {
        return fuelType;
    }

    /**
     * The four per-field flags are cleared at the start of each corrections() call and set again
     * only for fields that call actually changed.
     */
    public boolean upcModified() {
        return _upcModified;
    }

    public boolean imageUrlModified() {
        return _imageUrlModified;
    }

    public boolean productNameModified() {
        return _productNameModified;
    }

    public boolean brandModified() {
        return _brandModified;
    }
    
    /**
     * Returns the live map; after a Parcel round trip it holds only keys whose values were not
     * null or empty, or is null when none remained.
     */
    @Nullable
    public Map<String, String> extendedFields() {
        return extendedFields;
    }

    @Nullable
    public StringType descriptionPrefix() {
        return descriptionPrefix;
    }
    @Nullable
    public StringType descriptionPostfix() {
        return descriptionPostfix;
    }
    @Nullable
    public StringType pricePostFix() {
        return pricePostFix;
    }
    @Nullable
    public StringType skuPrefix() {
        return skuPrefix;
    }
    @Nullable
    public StringType skuPostfix() {
        return skuPostfix;
    }


    /**
     * Values are taken from the builder as they are. Lists and maps are shared with the builder,
     * so changing them after build() also changes this product. The original unit price is not
     * read from the builder: a built product starts with originalUnitPrice() null.
     */
    public Product(@NonNull Builder builder) {
        this.productNumber = Builder.getProductNumber(builder);
        this.productDescription = Builder.getProductDescription(builder);
        // Original values are read from the builder's original* fields, which the corrected*
        // setters fill, so those setters decide what originalQuantity() and the like return.
        this._quantity = Builder.getOriginalQuantity(builder);
        this.quantity = Builder.getQuantity(builder);
        this.unitPrice = Builder.getUnitPrice(builder);
        this.unitOfMeasure = Builder.getUnitOfMeasure(builder);
        this._totalPrice = Builder.getOriginalTotalPrice(builder);
        this.totalPrice = Builder.getTotalPrice(builder);
        this.fullPrice = Builder.getFullPrice(builder);
        this.line = Builder.getLine(builder);
        this._productName = Builder.getOriginalProductName(builder);
        this.productName = Builder.getProductName(builder);
        this._brand = Builder.getOriginalBrand(builder);
        this.brand = Builder.getBrand(builder);
        this.category = Builder.getCategory(builder);
        this.size = Builder.getSize(builder);
        this.rewardsGroup = Builder.getRewardsGroup(builder);
        this.competitorRewardsGroup = Builder.getCompetitorRewardsGroup(builder);
        this._upc = Builder.getOriginalUpc(builder);
        this.upc = Builder.getUpc(builder);
        this._imageUrl = Builder.getOriginalImageUrl(builder);
        this.imageUrl = Builder.getImageUrl(builder);
        this.additionalLines = Builder.getAdditionalLines(builder);
        this.priceAfterCoupons = Builder.getPriceAfterCoupons(builder);
        this.shippingStatus = Builder.getShippingStatus(builder);
        this.isVoided = Builder.isVoided(builder);
        this.probability = Builder.getProbability(builder);
        this.possibleProducts = Builder.getPossibleProducts(builder);
        this.subProducts = Builder.getSubProducts(builder);
        this.sensitive = Builder.isSensitive(builder);
        this.blinkReceiptBrand = Builder.getBlinkReceiptBrand(builder);
        this.blinkReceiptCategory = Builder.getBlinkReceiptCategory(builder);
        this.fuelType = Builder.getFuelType(builder);
        this.extendedFields = Builder.getExtendedFields(builder);
        // Flags are copied as given; the builder does not check them against whether any original
        // value is present.
        this._modified = Builder.isModified(builder);
        this._upcModified = Builder.isUpcModified(builder);
        this._imageUrlModified = Builder.isImageUrlModified(builder);
        this._productNameModified = Builder.isProductNameModified(builder);
        this._brandModified = Builder.isBrandModified(builder);
        this.descriptionPrefix = Builder.getDescriptionPrefix(builder);
        this.descriptionPostfix = Builder.getDescriptionPostfix(builder);
        this.skuPrefix = Builder.getSkuPrefix(builder);
        this.skuPostfix = Builder.getSkuPostfix(builder);
        this.attributes = Builder.getAttributes(builder);

        this.sector = Builder.getSector(builder);
        this.department = Builder.getDepartment(builder);
        this.majorCategory = Builder.getMajorCategory(builder);
        this.subCategory = Builder.getSubCategory(builder);
        this.itemType = Builder.getItemType(builder);
        this.pricePostFix = Builder.getPricePostFix(builder);
        // Read directly from the field rather than through a static accessor, unlike every other
        // value here.
        this.added = builder.added;
    }

    /**
     * @exclude
     */
    public Product(@NonNull Parcel in) {
        // Each read below must mirror the matching write in writeToParcel; moving or dropping one
        // shifts every later field and corrupts the rest of the product.
        this.productNumber = in.readParcelable(StringType.class.getClassLoader());
        this.productDescription = in.readParcelable(StringType.class.getClassLoader());
        this.quantity = in.readParcelable(FloatType.class.getClassLoader());
        this.unitPrice = in.readParcelable(FloatType.class.getClassLoader());
        this.unitOfMeasure = in.readParcelable(StringType.class.getClassLoader());
        this.totalPrice = in.readParcelable(FloatType.class.getClassLoader());
        this.fullPrice = in.readFloat();
        this.line = in.readInt();
        this.productName = in.readString();
        this.brand = in.readString();
        this.category = in.readString();
        this.size = in.readString();
        this.rewardsGroup = in.readString();
        this.competitorRewardsGroup = in.readString();
        this.upc = in.readString();
        this.imageUrl = in.readString();
        // Rebuilds the list through AdditionalLine.CREATOR; what writeTypedList wrote for a null
        // list comes back here as null.
        this.additionalLines = in.createTypedArrayList(AdditionalLine.CREATOR);
        this.priceAfterCoupons = in.readParcelable(FloatType.class.getClassLoader());
        this.shippingStatus = in.readString();
        // Booleans travel as one byte each: writeToParcel writes 1 or 0, and any non-zero byte
        // reads as true.
        this.isVoided = in.readByte() != 0;
        this.probability = in.readDouble();
        // Uses this class's own CREATOR, so each candidate product is unparceled recursively
        // through this same constructor.
        this.possibleProducts = in.createTypedArrayList(Product.CREATOR);
        this._brand = in.readString();
        this._upc = in.readString();
        this._totalPrice = in.readParcelable(FloatType.class.getClassLoader());
        this._quantity = in.readParcelable(FloatType.class.getClassLoader());
        this._unitPrice = in.readParcelable(FloatType.class.getClassLoader());
        this._modified = in.readByte() != 0;
        this.added = in.readByte() != 0;
        this.sensitive = in.readByte() != 0;
        this._productName = in.readString();
        this._imageUrl = in.readString();
        this.subProducts = in.createTypedArrayList(Product.CREATOR);
        this.blinkReceiptBrand = in.readString();
        this.blinkReceiptCategory = in.readString();
        this._upcModified = in.readByte() != 0;
        this._imageUrlModified = in.readByte() != 0;
        this._productNameModified = in.readByte() != 0;
        this._brandModified = in.readByte() != 0;

        // The map was written as a Bundle of strings; an absent bundle or one with no keys leaves
        // extendedFields null.
        Bundle bundle = in.readBundle(Product.class.getClassLoader());
        if (bundle != null) {
            Set<String> keySet = bundle.keySet();
            if (!CollectionUtils.isNullOrEmpty(keySet)) {
                extendedFields = new HashMap<>();
                for (String key : keySet) {
                    String value = bundle.getString(key);
                    // Entries whose value StringUtils.isNullOrEmpty rejects are dropped, so a key
                    // mapped to an empty string does not survive the round trip.
                    if (!StringUtils.isNullOrEmpty(value)) {
                        extendedFields.put(key, value);
                    }
                }
            }
        }
        // The remaining reads continue the fixed order after the bundle, so fuelType must stay
        // right after extendedFields here and in writeToParcel.
        this.fuelType = in.readString();
        this.descriptionPrefix = in.readParcelable(StringType.class.getClassLoader());
        this.descriptionPostfix = in.readParcelable(StringType.class.getClassLoader());
        this.skuPrefix = in.readParcelable(StringType.class.getClassLoader());
        this.skuPostfix = in.readParcelable(StringType.class.getClassLoader());
        // writeToParcel always writes a list, possibly empty, so this read returns a list rather
        // than null for data written by this class.
        ArrayList attributesRawData = in.readArrayList(Product.class.getClassLoader());
        this.attributes = new ArrayList<>();
        // Only Bundle entries are kept; any other object type in the raw list is skipped without
        // error.
        for (Object data: attributesRawData) {
            if (data instanceof Bundle) {
                Bundle attributesBundle = (Bundle)data;
                Set<String> keySet = attributesBundle.keySet();
                // A bundle with no keys adds nothing, so an empty attribute map in the source list
                // is dropped and later maps shift down one index.
                if (!CollectionUtils.isNullOrEmpty(keySet)) {
                    Map<String, String> attributesMap = new HashMap<>();
                    for (String key : keySet) {
                        String value = attributesBundle.getString(key);
                        if (!StringUtils.isNullOrEmpty(value)) {
                            attributesMap.put(key, value);
                        }
                    }
                    // A map whose every value was null or empty is still added, but as an empty
                    // map, because only the key set is checked before adding.
                    this.attributes.add(attributesMap);
                }
            }
        }

        // These five strings and pricePostFix were appended last; new fields must be added in the
        // same place on both sides to keep older layouts aligned.
        this.sector = in.readString();
        this.department = in.readString();
        this.majorCategory = in.readString();
        this.subCategory = in.readString();
        this.itemType = in.readString();
        this.pricePostFix = in.readParcelable(StringType.class.getClassLoader());
    }

    /**
     * Returns a fresh Builder whose defaults are probability -1.0 and every flag false.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies the current values but not the original* values, the modified flags or added; a
     * product rebuilt from this builder therefore reports no corrections, and lists and maps are
     * shared rather than copied.
     */
    public Builder builder() {
        return newBuilder()
                .productNumber(productNumber)
                .description(productDescription)
                .quantity(quantity)
                .unitPrice(unitPrice)
                .unitOfMeasure(unitOfMeasure)
                .totalPrice(totalPrice)
                .fullPrice(fullPrice)
                .line(line)
                .productName(productName)
                .brand(brand)
                .category(category)
                .size(size)
                .rewardsGroup(rewardsGroup)
                .competitorRewardsGroup(competitorRewardsGroup)
                .upc(upc)
                .imageUrl(imageUrl)
                .additionalLines(additionalLines)
                .priceAfterCoupons(priceAfterCoupons)
                .shippingStatus(shippingStatus)
                .voided(isVoided)
                .probability(probability)
                .possibleProducts(possibleProducts)
                .subProducts(subProducts)
                .sensitive(sensitive)
                .blinkReceiptBrand(blinkReceiptBrand)
                .blinkReceiptCategory(blinkReceiptCategory)
                .extendedFields(extendedFields)
                .fuelType(fuelType)
                .descriptionPrefix(descriptionPrefix)
                .descriptionPostfix(descriptionPostfix)
                .skuPrefix(skuPrefix)
                .skuPostfix(skuPostfix)
                .attributes(attributes)
                .sector(sector)
                .department(department)
                .majorCategory(majorCategory)
                .subCategory(subCategory)
                .pricePostFix(pricePostFix)
                .itemType(itemType);
    }

    /**
     * Returns 0 because no field written here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Write order here is the contract the Parcel constructor reads back; nullable Parcelables
        // are written with writeParcelable so readParcelable can restore null.
        dest.writeParcelable(this.productNumber, flags);
        dest.writeParcelable(this.productDescription, flags);
        dest.writeParcelable(this.quantity, flags);
        dest.writeParcelable(this.unitPrice, flags);
        dest.writeParcelable(this.unitOfMeasure, flags);
        dest.writeParcelable(this.totalPrice, flags);
        dest.writeFloat(this.fullPrice);
        dest.writeInt(this.line);
        dest.writeString(this.productName);
        dest.writeString(this.brand);
        dest.writeString(this.category);
        dest.writeString(this.size);
        dest.writeString(this.rewardsGroup);
        dest.writeString(this.competitorRewardsGroup);
        dest.writeString(this.upc);
        dest.writeString(this.imageUrl);
        // writeTypedList records null lists distinctly, so createTypedArrayList on the read side
        // returns null for them rather than an empty list.
        dest.writeTypedList(this.additionalLines);
        dest.writeParcelable(this.priceAfterCoupons, flags);
        dest.writeString(this.shippingStatus);
        dest.writeByte((byte) (this.isVoided ? 1 : 0));
        dest.writeDouble(this.probability);
        // Nested products are written through their own writeToParcel, so deep candidate trees
        // produce proportionally large parcels.
        dest.writeTypedList(this.possibleProducts);
        dest.writeString(this._brand);
        dest.writeString(this._upc);
        dest.writeParcelable(this._totalPrice, flags);
        dest.writeParcelable(this._quantity, flags);
        dest.writeParcelable(this._unitPrice, flags);
        dest.writeByte((byte) (this._modified ? 1 : 0));
        dest.writeByte((byte) (this.added ? 1 : 0));
        dest.writeByte((byte) (this.sensitive ? 1 : 0));
        dest.writeString(this._productName);
        dest.writeString(this._imageUrl);
        dest.writeTypedList(this.subProducts);
        dest.writeString(this.blinkReceiptBrand);
        dest.writeString(this.blinkReceiptCategory);
        dest.writeByte((byte) (this._upcModified ? 1 : 0));
        dest.writeByte((byte) (this._imageUrlModified ? 1 : 0));
        dest.writeByte((byte) (this._productNameModified ? 1 : 0));
        dest.writeByte((byte) (this._brandModified ? 1 : 0));
        // The map is turned into a Bundle by CollectionUtils.bundle before writing, which is what
        // the constructor's readBundle expects.
        dest.writeBundle(CollectionUtils.bundle(this.extendedFields));
        dest.writeString(this.fuelType);
        dest.writeParcelable(this.descriptionPrefix, flags);
        dest.writeParcelable(this.descriptionPostfix, flags);
        dest.writeParcelable(this.skuPrefix, flags);
        dest.writeParcelable(this.skuPostfix, flags);
        // A null or empty attributes list still writes an empty list, so the reader always finds a
        // list at this position.
        List<Bundle> attributesRawData = new ArrayList<>();
        if (!CollectionUtils.isNullOrEmpty(this.attributes)) {
            for (Map<String, String> data : this.attributes) {
                // Each map becomes its own Bundle, matching the instanceof Bundle check on the
                // read side.
                attributesRawData.add(CollectionUtils.bundle(data));
            }
        }
        dest.writeList(attributesRawData);

        dest.writeString(this.sector);
        dest.writeString(this.department);
        dest.writeString(this.majorCategory);
        dest.writeString(this.subCategory);
        dest.writeString(this.itemType);
        // Must stay the last write so it lines up with the last readParcelable in the Parcel
        // constructor.
        dest.writeParcelable(this.pricePostFix, flags);
    }

    /**
     * Applies user corrections in place and returns this same product, not a copy. Each string
     * argument replaces the current value only when it is non-null and differs ignoring case, and
     * the replaced value moves to the matching original field. Prices and quantities count as
     * changed only beyond a 0.001 difference, and a change to either recomputes unitPrice as
     * totalPrice / quantity using the arguments.
     */
    @NonNull
    @SuppressWarnings("unused")
    public Product corrections(
            @Nullable String brand,
            @Nullable String correctedUpc,
            @Nullable String correctedProductName,
            @Nullable String imageUrl,
            float totalPrice,
            float quantity
    ) {
        // Clearing every flag first means the per-field flags describe only this call; a
        // correction made by an earlier call is no longer flagged once a later call skips that
        // field.
        this._modified = false;
        this._upcModified = false;
        this._imageUrlModified = false;
        this._productNameModified = false;
        this._brandModified = false;

        // equalsIgnoreCase against the current value means a pure case change, such as "shop.png"
        // to "SHOP.PNG", is ignored and the old value kept.
        if (imageUrl != null && !imageUrl.equalsIgnoreCase(this.imageUrl)) {
            // The previous value is saved on each change, so two corrections in a row leave the
            // first corrected value, not the scanned one, as the original.
            this._imageUrl = this.imageUrl;
            this.imageUrl = imageUrl;
            this._imageUrlModified = true;
        }

        if (correctedProductName != null && !correctedProductName.equalsIgnoreCase(this.productName)) {
            this._productName = this.productName;
            this.productName = correctedProductName;
            this._productNameModified = true;
        }

        // A null brand argument leaves brand and its original untouched; passing null cannot clear
        // a field.
        if (brand != null && !brand.equalsIgnoreCase(this.brand)) {
            this._brand = this.brand;
            this.brand = brand;
            this._brandModified = true;
        }

        // Same pattern as the other string corrections: the old UPC moves to _upc and the new one
        // becomes upc only when they differ ignoring case.
        if (correctedUpc != null && !correctedUpc.equalsIgnoreCase(this.upc)) {
            this._upc = this.upc;
            this.upc = correctedUpc;
            this._upcModified = true;
        }
        // Set when either the total or the quantity really changes; it decides whether unitPrice
        // is recomputed below.
        boolean adaptUnitPrice = false;
        // Skipped entirely when the product has no total, so the totalPrice argument is then never
        // stored, though it can still feed the unit price below. A change from 4.99 to 5.00
        // differs by 0.01, which exceeds 0.001 and counts.
        if (this.totalPrice != null && Math.abs(totalPrice - this.totalPrice.value()) > 0.001) {
            this._totalPrice = this.totalPrice;
            // The new total keeps the confidence of the total it replaces; only the value changes.
            this.totalPrice = new FloatType(totalPrice, this.totalPrice.confidence());
            adaptUnitPrice = true;
        }
        // With no quantity on the product, the comparison uses 0.001, so passing 2 gives |2 -
        // 0.001| > 0.001 and sets quantity to 2 while _quantity stays null.
        float currentQuantity = 0.001f;
        if (this.quantity != null) {
            currentQuantity = this.quantity.value();
        }
        if (Math.abs(quantity - currentQuantity) > 0.001) {
            this._quantity = this.quantity;
            // Unlike the total, the new quantity is built from the value alone and carries none of
            // the old quantity's confidence.
            this.quantity = new FloatType(quantity);
            adaptUnitPrice = true;
        }
        // Recomputed only when the total or quantity changed; otherwise unitPrice and _unitPrice
        // stay as they were.
        if (adaptUnitPrice) {
            // The old unit price is saved before the new one is built, so it is recorded even when
            // building the new value fails.
            this._unitPrice = this.unitPrice;
            // Uses the arguments, not the stored fields: totalPrice 10 and quantity 4 give 2.5,
            // even when the product's own total was null and kept unchanged. Float division by a
            // zero quantity does not throw but yields infinity or NaN.
            float newUnitPrice = totalPrice / quantity;

            // Any exception from creating the FloatType is passed to Timberland.e, and unitPrice
            // keeps its previous value.
            try {
                this.unitPrice = new FloatType(newUnitPrice);
            } catch (Exception e) {
                Timberland.e(e);
            }
        }
        // Set even when no field changed, so modified() is true after every call.
        this._modified = true;
        return this;
    }

    /**
     * Parcel entry point used by Android and by createTypedArrayList for the nested product lists;
     * each call goes through the Parcel constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Prints every field, including original values and flags; lists and nested products print
     * through their own toString, so deep candidate lists yield long output.
     */
    @Override
    public String toString() {
        return "Product{" +
                "productNumber=" + productNumber +
                ", productDescription=" + productDescription +
                ", quantity=" + quantity +
                ", unitPrice=" + unitPrice +
                ", unitOfMeasure=" + unitOfMeasure +
                ", totalPrice=" + totalPrice +
                ", fullPrice=" + fullPrice +
                ", line=" + line +
                ", productName='" + productName + '\'' +
                ", brand='" + brand + '\'' +
                ", category='" + category + '\'' +
                ", size='" + size + '\'' +
                ", rewardsGroup='" + rewardsGroup + '\'' +
                ", competitorRewardsGroup='" + competitorRewardsGroup + '\'' +
                ", upc='" + upc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", shippingStatus='" + shippingStatus + '\'' +
                ", additionalLines=" + additionalLines +
                ", priceAfterCoupons=" + priceAfterCoupons +
                ", isVoided=" + isVoided +
                ", probability=" + probability +
                ", sensitive=" + sensitive +
                ", possibleProducts=" + possibleProducts +
                ", subProducts=" + subProducts +
                ", added=" + added +
                ", _brand='" + _brand + '\'' +
                ", _productName='" + _productName + '\'' +
                ", _imageUrl='" + _imageUrl + '\'' +
                ", _upc='" + _upc + '\'' +
                ", _totalPrice=" + _totalPrice +
                ", _quantity=" + _quantity +
                ", _unitPrice=" + _unitPrice +
                ", blinkReceiptBrand='" + blinkReceiptBrand + '\'' +
                ", blinkReceiptCategory='" + blinkReceiptCategory + '\'' +
                ", extendedFields=" + extendedFields +
                ", fuelType='" + fuelType + '\'' +
                ", _modified=" + _modified +
                ", _upcModified=" + _upcModified +
                ", _imageUrlModified=" + _imageUrlModified +
                ", _productNameModified=" + _productNameModified +
                ", _brandModified=" + _brandModified +
                ", descriptionPrefix=" + descriptionPrefix +
                ", descriptionPostfix=" + descriptionPostfix +
                ", pricePostFix=" + pricePostFix +
                ", skuPrefix=" + skuPrefix +
                ", skuPostfix=" + skuPostfix +
                ", attributes=" + attributes +
                ", sector='" + sector + '\'' +
                ", department='" + department + '\'' +
                ", majorCategory='" + majorCategory + '\'' +
                ", subCategory='" + subCategory + '\'' +
                ", itemType='" + itemType + '\'' +
                '}';
    }

    /**
     * Mutable holder with public fields and chainable setters; build() passes it to the Product
     * constructor, which reads it through the static accessors, so any field added here needs an
     * accessor and a line in that constructor.
     */
    public static class Builder {
        @Nullable
        public StringType productNumber;
        @Nullable
        public StringType productDescription;
        @Nullable
        public FloatType quantity;
        @Nullable
        public FloatType unitPrice;
        @Nullable
        public StringType unitOfMeasure;
        @Nullable
        public FloatType totalPrice;
        public float fullPrice;
        public int line;
        @Nullable
        public String productName;
        @Nullable
        public String brand;
        @Nullable
        public String category;
        @Nullable
        public String size;
        @Nullable
        public String rewardsGroup;
        @Nullable
        public String competitorRewardsGroup;
        @Nullable
        public String upc;
        @Nullable
        public String imageUrl;
        @Nullable
        public String shippingStatus;
        @Nullable
        public List<AdditionalLine> additionalLines;
        @Nullable
        public FloatType priceAfterCoupons;
        public boolean voided;
        /**
         * -1.0 is the value a product reports when probability is never set.
         */
        public double probability = -1.0;
        @Nullable
        public List<Product> possibleProducts;
        @Nullable
        public List<Product> subProducts;
        public boolean added = false;
        public boolean sensitive = false;
        /**
         * Filled by the corrected* setters below, not by setters named after these fields, and
         * copied into the product's original values by the constructor.
         */
        @Nullable
        public transient String originalBrand;
        @Nullable
        public transient String originalProductName;
        @Nullable
        public transient String originalImageUrl;
        @Nullable
        public transient String originalUpc;
        @Nullable
        public transient FloatType originalTotalPrice;
        @Nullable
        public transient FloatType originalQuantity;
        @Nullable
        public transient FloatType originalUnitPrice;
        @Nullable
        public String blinkReceiptBrand;
        @Nullable
        public String blinkReceiptCategory;
        @Nullable
        public Map<String, String> extendedFields;
        @Nullable
        public String fuelType;
        /**
         * Passed to the product without any check against the original values, so a caller may set
         * a flag with no original present or the reverse.
         */
        public transient boolean modified = false;
        public transient boolean upcModified = false;
        public transient boolean imageUrlModified = false;
        public transient boolean productNameModified = false;
        public transient boolean brandModified = false;

        @Nullable
        public StringType descriptionPrefix;
        @Nullable
        public StringType descriptionPostfix;
        @Nullable
        public StringType pricePostFix;
        @Nullable
        public StringType skuPrefix;
        @Nullable
        public StringType skuPostfix;
        @Nullable
        public List<Map<String, String>> attributes;

        @Nullable
        public String sector;
        @Nullable
        public String department;
        @Nullable
        public String majorCategory;
        @Nullable
        public String subCategory;
        @Nullable
        public String itemType;

        // Static accessors read by the Product(Builder) constructor.
        public static StringType getProductNumber(Builder builder) {
            return builder.productNumber;
        }

        public static StringType getProductDescription(Builder builder) {
            return builder.productDescription;
        }

        public static FloatType getOriginalQuantity(Builder builder) {
            return builder.originalQuantity;
        }

        public static FloatType getQuantity(Builder builder) {
            return builder.quantity;
        }

        public static FloatType getUnitPrice(Builder builder) {
            return builder.unitPrice;
        }

        public static StringType getUnitOfMeasure(Builder builder) {
            return builder.unitOfMeasure;
        }

        public static FloatType getOriginalTotalPrice(Builder builder) {
            return builder.originalTotalPrice;
        }

        public static FloatType getTotalPrice(Builder builder) {
            return builder.totalPrice;
        }

        public static float getFullPrice(Builder builder) {
            return builder.fullPrice;
        }

        public static int getLine(Builder builder) {
            return builder.line;
        }

        public static String getOriginalProductName(Builder builder) {
            return builder.originalProductName;
        }

        public static String getProductName(Builder builder) {
            return builder.productName;
        }

        public static String getOriginalBrand(Builder builder) {
            return builder.originalBrand;
        }

        public static String getBrand(Builder builder) {
            return builder.brand;
        }

        public static String getCategory(Builder builder) {
            return builder.category;
        }

        public static String getSize(Builder builder) {
            return builder.size;
        }

        public static String getRewardsGroup(Builder builder) {
            return builder.rewardsGroup;
        }

        public static String getCompetitorRewardsGroup(Builder builder) {
            return builder.competitorRewardsGroup;
        }

        public static String getOriginalUpc(Builder builder) {
            return builder.originalUpc;
        }

        public static String getUpc(Builder builder) {
            return builder.upc;
        }

        public static String getOriginalImageUrl(Builder builder) {
            return builder.originalImageUrl;
        }

        public static String getImageUrl(Builder builder) {
            return builder.imageUrl;
        }

        public static List<AdditionalLine> getAdditionalLines(Builder builder) {
            return builder.additionalLines;
        }

        public static FloatType getPriceAfterCoupons(Builder builder) {
            return builder.priceAfterCoupons;
        }

        public static String getShippingStatus(Builder builder) {
            return builder.shippingStatus;
        }

        public static boolean isVoided(Builder builder) {
            return builder.voided;
        }

        public static double getProbability(Builder builder) {
            return builder.probability;
        }

        public static List<Product> getPossibleProducts(Builder builder) {
            return builder.possibleProducts;
        }

        public static List<Product> getSubProducts(Builder builder) {
            return builder.subProducts;
        }

        public static boolean isSensitive(Builder builder) {
            return builder.sensitive;
        }

        public static String getBlinkReceiptBrand(Builder builder) {
            return builder.blinkReceiptBrand;
        }

        public static String getBlinkReceiptCategory(Builder builder) {
            return builder.blinkReceiptCategory;
        }

        public static String getFuelType(Builder builder) {
            return builder.fuelType;
        }

        public static Map<String, String> getExtendedFields(Builder builder) {
            return builder.extendedFields;
        }

        public static boolean isModified(Builder builder) {
            return builder.modified;
        }

        public static boolean isUpcModified(Builder builder) {
            return builder.upcModified;
        }

        public static boolean isImageUrlModified(Builder builder) {
            return builder.imageUrlModified;
        }

        public static boolean isProductNameModified(Builder builder) {
            return builder.productNameModified;
        }

        public static boolean isBrandModified(Builder builder) {
            return builder.brandModified;
        }

        public static StringType getDescriptionPrefix(Builder builder) {
            return builder.descriptionPrefix;
        }

        public static StringType getDescriptionPostfix(Builder builder) {
            return builder.descriptionPostfix;
        }

        public static StringType getSkuPrefix(Builder builder) {
            return builder.skuPrefix;
        }

        public static StringType getSkuPostfix(Builder builder) {
            return builder.skuPostfix;
        }

        public static List<Map<String, String>> getAttributes(Builder builder) {
            return builder.attributes;
        }

        public static String getSector(Builder builder) {
            return builder.sector;
        }

        public static String getDepartment(Builder builder) {
            return builder.department;
        }

        public static String getMajorCategory(Builder builder) {
            return builder.majorCategory;
        }

        public static String getSubCategory(Builder builder) {
            return builder.subCategory;
        }

        public static String getItemType(Builder builder) {
            return builder.itemType;
        }

        public static StringType getPricePostFix(Builder builder) {
            return builder.pricePostFix;
        }

        /**
         * Like every setter here, it stores the argument as given, with no copying or validation,
         * and returns this builder for chaining.
         */
        @NonNull
        public Builder sector(@Nullable String sector) {
            this.sector = sector;
            return this;
        }
        @NonNull
        public Builder department(@Nullable String department) {
            this.department = department;
            return this;
        }
        @NonNull
        public Builder majorCategory(@Nullable String majorCategory) {
            this.majorCategory = majorCategory;
            return this;
        }
        @NonNull
        public Builder subCategory(@Nullable String subCategory) {
            this.subCategory = subCategory;
            return this;
        }

        public Builder itemType(@Nullable String itemType) {
            this.itemType = itemType;
            return this;
        }

        /**
         * Stores the list reference, so later edits to it also change any product already built
         * from this builder.
         */
        public Builder attributes(@Nullable List<Map<String, String>> attributes) {
            this.attributes = attributes;
            return this;
        }

        public Builder productNumber(@Nullable StringType productNumber) {
            this.productNumber = productNumber;
            return this;
        }

        public Builder description(@Nullable StringType productDescription) {
            this.productDescription = productDescription;
            return this;
        }

        public Builder quantity(@Nullable FloatType quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder unitPrice(@Nullable FloatType unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public Builder unitOfMeasure(@Nullable StringType unitOfMeasure) {
            this.unitOfMeasure = unitOfMeasure;
            return this;
        }

        public Builder totalPrice(@Nullable FloatType totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder fullPrice(float fullPrice) {
            this.fullPrice = fullPrice;
            return this;
        }

        public Builder line(int line) {
            this.line = line;
            return this;
        }

        public Builder productName(@Nullable String productName) {
            this.productName = productName;
            return this;
        }

        public Builder brand(@Nullable String brand) {
            this.brand = brand;
            return this;
        }

        public Builder category(@Nullable String category) {
            this.category = category;
            return this;
        }

        public Builder size(@Nullable String size) {
            this.size = size;
            return this;
        }

        public Builder rewardsGroup(@Nullable String rewardsGroup) {
            this.rewardsGroup = rewardsGroup;
            return this;
        }

        public Builder competitorRewardsGroup(@Nullable String competitorRewardsGroup) {
            this.competitorRewardsGroup = competitorRewardsGroup;
            return this;
        }

        public Builder upc(@Nullable String upc) {
            this.upc = upc;
            return this;
        }

        public Builder imageUrl(@Nullable String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder shippingStatus(@Nullable String shippingStatus) {
            this.shippingStatus = shippingStatus;
            return this;
        }

        /**
         * The list reference is shared with the built product in the same way as attributes.
         */
        public Builder additionalLines(@Nullable List<AdditionalLine> additionalLines) {
            this.additionalLines = additionalLines;
            return this;
        }

        public Builder priceAfterCoupons(@Nullable FloatType afterCouponsPrice) {
            this.priceAfterCoupons = afterCouponsPrice;
            return this;
        }

        public Builder voided(boolean voided) {
            this.voided = voided;
            return this;
        }


        /**
         * Overrides the -1.0 default; no range is enforced.
         */
        public Builder probability(double probability) {
            this.probability = probability;
            return this;
        }

        /**
         * Products in this list are written recursively when the parent is parceled.
         */
        public Builder possibleProducts(@Nullable List<Product> possibleProducts) {
            this.possibleProducts = possibleProducts;
            return this;
        }

        public Builder subProducts(@Nullable List<Product> subProducts) {
            this.subProducts = subProducts;
            return this;
        }

        public Builder added(boolean added) {
            this.added = added;
            return this;

        }

        public Builder sensitive(boolean sensitive) {
            this.sensitive = sensitive;
            return this;
        }

        /**
         * Despite the name, the value goes into originalBrand, which the product exposes through
         * originalBrand(), while brand() still returns whatever brand(String) set.
         */
        public Builder correctedBrand(@Nullable String correctedBrand) {
            this.originalBrand = correctedBrand;
            return this;
        }

        /**
         * Stores into originalProductName, which becomes originalProductName() on the built
         * product; productName() is unaffected.
         */
        public Builder correctedProductName(@Nullable String correctedProductName) {
            this.originalProductName = correctedProductName;
            return this;

        }

        public Builder correctedImageUrl(@Nullable String correctedImageUrl) {
            this.originalImageUrl = correctedImageUrl;
            return this;
        }

        /**
         * Stores into originalUpc, read by the constructor as the product's original UPC.
         */
        public Builder correctedUpc(@Nullable String correctedUpc) {
            this.originalUpc = correctedUpc;
            return this;
        }

        /**
         * Stores into originalTotalPrice, which becomes originalTotalPrice() on the built product;
         * totalPrice() is unaffected.
         */
        public Builder correctedTotalPrice(@Nullable FloatType correctedTotalPrice) {
            this.originalTotalPrice = correctedTotalPrice;
            return this;
        }

        /**
         * Stores into originalQuantity, which becomes originalQuantity() on the built product.
         */
        public Builder correctedQuantity(@Nullable FloatType correctedQuantity) {
            this.originalQuantity = correctedQuantity;
            return this;
        }

        public Builder _unitPrice(@Nullable FloatType originalUnitPrice) {
            this.originalUnitPrice = originalUnitPrice;
            return this;
        }

        public Builder blinkReceiptBrand(@Nullable String blinkReceiptBrand) {
            this.blinkReceiptBrand = blinkReceiptBrand;
            return this;
        }

        public Builder blinkReceiptCategory(@Nullable String blinkReceiptCategory) {
            this.blinkReceiptCategory = blinkReceiptCategory;
            return this;
        }

        /**
         * The map is shared with the built product until a Parcel round trip replaces it with a
         * fresh filtered map.
         */
        public Builder extendedFields(@Nullable Map<String, String> extendedFields) {
            this.extendedFields = extendedFields;
            return this;
        }

        public Builder fuelType(@Nullable String fuelType) {
            this.fuelType = fuelType;
            return this;
        }

        /**
         * Sets the overall flag only; the per-field flags below are set separately and
         * independently.
         */
        public Builder modified(boolean modified) {
            this.modified = modified;
            return this;
        }

        public Builder upcModified(boolean modified) {
            this.upcModified = modified;
            return this;
        }

        public Builder imageUrlModified(boolean modified) {
            this.imageUrlModified = modified;
            return this;
        }

        public Builder productNameModified(boolean modified) {
            this.productNameModified = modified;
            return this;
        }

        public Builder brandModified(boolean modified) {
            this.brandModified = modified;
            return this;
        }

        public Builder descriptionPrefix(@Nullable StringType descriptionPrefix) {
            this.descriptionPrefix = descriptionPrefix;
            return this;
        }
        public Builder descriptionPostfix(@Nullable StringType descriptionPostfix) {
            this.descriptionPostfix = descriptionPostfix;
            return this;
        }
        public Builder pricePostFix(@Nullable StringType pricePostFix) {
            this.pricePostFix = pricePostFix;
            return this;
        }
        public Builder skuPrefix(@Nullable StringType skuPrefix) {
            this.skuPrefix = skuPrefix;
            return this;
        }
        public Builder skuPostfix(@Nullable StringType skuPostfix) {
            this.skuPostfix = skuPostfix;
            return this;
        }

        /**
         * Each call creates a new Product over the same builder state, so products built twice
         * from one builder share its lists and maps.
         */
        public Product build() {
            return new Product(this);
        }
    }
}
