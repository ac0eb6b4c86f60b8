/*
 * Stand-in for an interface of older Android releases that Fresco 1.1.0 still names: the SDK 35 runtime that
 * Robolectric hosts here no longer has it. Only what Fresco calls.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
