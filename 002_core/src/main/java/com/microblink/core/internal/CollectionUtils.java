/*
 * Static helpers that build pre-sized collections, test for null or empty, split lists into chunks
 * and copy a map into an Android Bundle. The newArrayList, newHashSet and newMap factories share
 * one sizing path. requireNonNull first rejects a null varargs array. capacityFor then checks the
 * count with checkNonNegative and clamps the padded size with saturatedToInt.
 */
package com.microblink.core.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {

  public static <T> boolean isNullOrEmpty(@Nullable Collection<T> collection) {
    return collection == null || collection.size() == 0;
  }

  public static <T, V> boolean isNullOrEmpty(@Nullable Map<T, V> map) {
    return map == null || map.size() == 0;
  }

  @Nullable
  public static <T> T getFirst(@Nullable Collection<T> collection) {
    return getFirst(collection, null);
  }

  @Nullable
  public static <T> T getFirst(@Nullable Collection<T> collection, @Nullable T defaultValue) {
    // Takes the iterator's first element, so for a List it is index 0 and for a HashSet it is
    // whatever the set yields first; a null or empty collection gives defaultValue.
    return !isNullOrEmpty(collection) ? collection.iterator().next() : defaultValue;
  }

  @SafeVarargs
  @NonNull
  public static <E> ArrayList<E> newArrayList(@NonNull E... elements) {
    requireNonNull(elements);
    int capacity = capacityFor(elements.length);
    ArrayList<E> list = new ArrayList<>(capacity);
    Collections.addAll(list, elements);
    return list;
  }

  @NonNull
  public static <T> List<List<T>> chunked(List<T> list, int chunkSize) {
    // Each chunk is a subList view backed by the input list, not a copy. Example: five elements
    // with chunkSize 2 give ranges [0,2), [2,4) and [4,5), and the last chunk is shorter. An empty
    // list gives an empty result.
    List<List<T>> chunked = newArrayList();
    for (int fromIndex = 0; fromIndex < list.size(); ) {
      int toIndex = Math.min(fromIndex + chunkSize, list.size());
      chunked.add(list.subList(fromIndex, toIndex));
      fromIndex = toIndex;
    }
    return chunked;
  }

  @SafeVarargs
  @NonNull
  public static <E> HashSet<E> newHashSet(@NonNull E... elements) {
    requireNonNull(elements);
    int capacity = capacityFor(elements.length);
    HashSet<E> set = new HashSet<>(capacity);
    Collections.addAll(set, elements);
    return set;
  }

  @SafeVarargs
  @NonNull
  public static <K, E> Map<K, E> newMap(@NonNull Pair<K, E>... pairs) {
    requireNonNull(pairs);
    int capacity = capacityFor(pairs.length);
    Map<K, E> map = new HashMap<>(capacity);
    for (Pair<K, E> pair : pairs) {
      // A later pair with an equal key overwrites an earlier one.
      map.put(pair.first, pair.second);
    }
    return map;
  }

  @NonNull
  public static Bundle bundle(@Nullable Map<String, ?> map) {
    Bundle bundle = new Bundle();
    if (!isNullOrEmpty(map)) {
      for (Map.Entry<String, ?> entry : map.entrySet()) {
        Object value = entry.getValue();
        String key = entry.getKey();

        // These checks are not exclusive, so one value may be put several times under the same key
        // and the last matching put wins. A String matches CharSequence, Serializable and String
        // and ends as putString; an Integer passes Serializable and ends as putInt. A value that
        // matches no type, null included, is left out.
        if (value instanceof IBinder) {
          bundle.putBinder(key, (IBinder) value);
        }
        if (value instanceof Bundle) {
          bundle.putBundle(key, (Bundle) value);
        }
        if (value instanceof Byte) {
          bundle.putByte(key, (Byte) value);
        }
        if (value instanceof Character) {
          bundle.putChar(key, (Character) value);
        }
        if (value instanceof CharSequence) {
          bundle.putCharSequence(key, (CharSequence) value);
        }
        if (value instanceof Float) {
          bundle.putFloat(key, (Float) value);
        }
        if (value instanceof Parcelable) {
          bundle.putParcelable(key, (Parcelable) value);
        }
        if (value instanceof Serializable) {
          bundle.putSerializable(key, (Serializable) value);
        }
        if (value instanceof Short) {
          bundle.putShort(key, (Short) value);
        }
        if (value instanceof String) {
          bundle.putString(key, (String) value);
        }
        if (value instanceof Integer) {
          bundle.putInt(key, (Integer) value);
        }
        if (value instanceof Long) {
          bundle.putLong(key, (Long) value);
        }
        if (value instanceof Double) {
          bundle.putDouble(key, (Double) value);
        }
        if (value instanceof Boolean) {
          bundle.putBoolean(key, (Boolean) value);
        }
      }
    }
    return bundle;
  }

  /**
   * A negative count throws IllegalArgumentException naming "arraySize". Example: 20 elements give
   * 5 + 20 + 20/10 = 27. The sum is done in long, so a count near Integer.MAX_VALUE clamps instead
   * of wrapping.
   */
  public static int capacityFor(int elementsCount) {
    checkNonNegative(elementsCount, "arraySize");

    // Element count plus some headroom, clamped to the int range
    return saturatedToInt(5L + elementsCount + (elementsCount / 10));
  }

  public static int checkNonNegative(int value, String name) {
    if (value < 0) {
      throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }
    return value;
  }

  public static int saturatedToInt(long value) {
    // Clamps instead of narrowing, so 3000000000L gives Integer.MAX_VALUE rather than the negative
    // number a plain cast would produce.
    if (value > Integer.MAX_VALUE) {
      return Integer.MAX_VALUE;
    }
    if (value < Integer.MIN_VALUE) {
      return Integer.MIN_VALUE;
    }
    return (int) value;
  }

  @SuppressWarnings("WeakerAccess")
  public static <T> T requireNonNull(T obj) {
    // Throws a NullPointerException with no message; otherwise returns the argument unchanged so
    // the call can be chained.
    if (obj == null)
      throw new NullPointerException();
    return obj;
  }
}
