/*
 * Lets one Comparator class serve two unrelated orderings through the shared BASE_URL and
 * PROPERTY_ID instances, each with its kind fixed at construction. compare switches on that kind.
 * Base URLs are handed to BaseUrlExclusionList.compareBaseUrl, while the other kind ranks keys
 * first by type group and then by value within a group.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

import java.util.Comparator;

import org.mozilla.javascript.SymbolKey;

/**
 * Kind picks the rule: 0 (BASE_URL) compares BaseUrl values, 1 (PROPERTY_ID) orders mixed keys.
 */
public final class OrderComparator implements Comparator {
    public static final OrderComparator BASE_URL = new OrderComparator(0);
    public static final OrderComparator PROPERTY_ID = new OrderComparator(1);
    /**
     * Any value other than 0 takes the mixed-key branch, so only 0 reaches the base URL rule.
     */
    public final int kind;

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                return BaseUrlExclusionList.compareBaseUrl((BaseUrl) first, (BaseUrl) second);
            default:
                // The order is Integer, then String, then SymbolKey. Same types compare naturally,
                // and SymbolKeys compare by name. For example, 3 vs "a" gives -1 and "a" vs 3 gives 1.
                if (first instanceof Integer) {
                    if (second instanceof Integer) {
                        return ((Integer) first).compareTo((Integer) second);
                    }
                    if (second instanceof String || second instanceof SymbolKey) {
                        return -1;
                    }
                } else if (first instanceof String) {
                    if (second instanceof String) {
                        return ((String) first).compareTo((String) second);
                    }
                    if (second instanceof Integer) {
                        return 1;
                    }
                    if (second instanceof SymbolKey) {
                        return -1;
                    }
                } else if (first instanceof SymbolKey) {
                    if (second instanceof SymbolKey) {
                        // Two distinct SymbolKeys with equal names compare as 0.
                        return ((SymbolKey) first).getName().compareTo(((SymbolKey) second).getName());
                    }
                    if (second instanceof Integer || second instanceof String) {
                        return 1;
                    }
                }
                // This is reached when either argument is not an Integer, String or SymbolKey,
                // null included, since instanceof is false for null.
                throw new ClassCastException();
        }
    }

    public OrderComparator(int kind) {
        this.kind = kind;
    }
}
