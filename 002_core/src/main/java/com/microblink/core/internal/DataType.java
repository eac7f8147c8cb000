/*
 * Tags serialized values with a type suffix and reads the suffix back. appendTypePostfix adds the
 * constant's postfix. parseType splits on the underscore and matches the last segment against the
 * TypeIdentifiers ids, then removePostfixFromValue cuts that postfix's length from the end. The
 * enum postfixes are written as literals, so each must stay equal to PREFIX plus its id for a
 * round trip to work.
 */
package com.microblink.core.internal;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

@Keep
public enum DataType {
  BOOLEAN("_BOOL"),
  FLOAT("_FLOAT"),
  INT("_INT"),
  LONG("_LONG"),
  STRING("_STR");
  @SuppressWarnings("WeakerAccess")
  final String postfix;

  DataType(@NonNull String postfix) {
    this.postfix = postfix;
  }

  @Nullable
  public static Pair<DataType, String> parseType(@NonNull String serializedValue) {
    // Only the last segment decides the type, so underscores inside the value survive: "a_b_STR"
    // splits into "a", "b" and "STR", gives STRING, and dropping four characters leaves "a_b".
    // When the last segment is not a known id, the method returns null.
    String[] dataValue = serializedValue.split(TypeIdentifiers.PREFIX);
    String valueType = dataValue[dataValue.length - 1];
    switch (valueType) {
      case TypeIdentifiers.INT_ID:
        return new Pair<>(INT, TypeIdentifiers.removePostfixFromValue(INT, serializedValue));
      case TypeIdentifiers.STR_ID:
        return new Pair<>(STRING, TypeIdentifiers.removePostfixFromValue(STRING, serializedValue));
      case TypeIdentifiers.BOOL_ID:
        return new Pair<>(BOOLEAN, TypeIdentifiers.removePostfixFromValue(BOOLEAN, serializedValue));
      case TypeIdentifiers.FLOAT_ID:
        return new Pair<>(FLOAT, TypeIdentifiers.removePostfixFromValue(FLOAT, serializedValue));
      case TypeIdentifiers.LONG_ID:
        return new Pair<>(LONG, TypeIdentifiers.removePostfixFromValue(LONG, serializedValue));
      default:
        return null;
    }
  }

  public String appendTypePostfix(@NonNull String value) {
    return value + postfix;
  }

  @Keep
  public static class TypeIdentifiers {

    /**
     * String.split treats this as a regular expression, where a lone underscore matches only
     * itself.
     */
    private static final String PREFIX = "_";

    private static final String INT_ID = "INT";
    private static final String STR_ID = "STR";
    private static final String BOOL_ID = "BOOL";
    private static final String FLOAT_ID = "FLOAT";
    private static final String LONG_ID = "LONG";

    private static final String INT_POSTFIX = PREFIX + INT_ID;
    private static final String STR_POSTFIX = PREFIX + STR_ID;
    private static final String BOOL_POSTFIX = PREFIX + BOOL_ID;
    private static final String FLOAT_POSTFIX = PREFIX + FLOAT_ID;
    private static final String LONG_POSTFIX = PREFIX + LONG_ID;

    private TypeIdentifiers() {
    }

    private static String removePostfixFromValue(DataType dataType, String serializedValue) {
      switch (dataType) {
        case INT:
          // Strips by length, not by matching text; e.g. "42_INT" minus the four characters of
          // "_INT" gives "42".
          return serializedValue.substring(0, serializedValue.length() - INT_POSTFIX.length());
        case STRING:
          return serializedValue.substring(0, serializedValue.length() - STR_POSTFIX.length());
        case BOOLEAN:
          return serializedValue.substring(0, serializedValue.length() - BOOL_POSTFIX.length());
        case FLOAT:
          return serializedValue.substring(0, serializedValue.length() - FLOAT_POSTFIX.length());
        case LONG:
          return serializedValue.substring(0, serializedValue.length() - LONG_POSTFIX.length());
        default:
          return null;
      }
    }
  }

}
