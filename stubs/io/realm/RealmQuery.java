// Stand-in for Realm's RealmQuery (io.realm): filters, sorts and limits the stored objects of one class, reading fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> type;
    /**
     * As in Realm, conditions are AND-ed and or() starts a new group, AND binding tighter:
     * a.b.or().c matches (a AND b) OR c.
     */
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;
    private long limit = Long.MAX_VALUE;

    RealmQuery(RealmStore store, Class<E> type) {
        this.store = store;
        this.type = type;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return condition(fieldName, v -> {
            for (Integer value : values) {
                if (same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Inclusive at both ends, as in Realm. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return condition(fieldName, v -> v != null && !((Date) v).before(from) && !((Date) v).after(to));
    }

    /** Inclusive at both ends, as in Realm. */
    public RealmQuery<E> between(String fieldName, double from, double to) {
        return condition(fieldName,
                v -> v != null && ((Number) v).doubleValue() >= from && ((Number) v).doubleValue() <= to);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return condition(fieldName, v -> v != null && (casing == Case.INSENSITIVE
                ? v.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : v.toString().contains(value)));
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    /** Nulls come first in ascending order and last in descending order. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = RealmStore.field(type, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    /** The largest non-null value of the field among the matches, or null when there is none. */
    public Number max(String fieldName) {
        Field field = RealmStore.field(type, fieldName);
        Number max = null;
        for (E row : findAll()) {
            Number value = (Number) RealmStore.get(field, row);
            if (value != null && (max == null || compare(value, max) > 0)) {
                max = value;
            }
        }
        return max;
    }

    public E findFirst() {
        List<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The matching stored objects themselves, in insertion order unless sorted. */
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        // Under the store's lock, so a transaction in progress is seen whole or not at all.
        synchronized (store) {
            for (RealmObject row : store.rows(type)) {
                if (matches(row)) {
                    rows.add(type.cast(row));
                }
            }
            if (sortField != null) {
                Comparator<E> order = Comparator.comparing(row -> RealmStore.get(sortField, row),
                        Comparator.nullsFirst(RealmQuery::compare));
                rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
            }
        }
        return new RealmResults<>(store, rows.subList(0, (int) Math.min(limit, rows.size())));
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        Field field = RealmStore.field(type, fieldName);
        groups.get(groups.size() - 1).add(row -> test.test(RealmStore.get(field, row)));
        return this;
    }

    private boolean matches(Object row) {
        for (List<Predicate<Object>> group : groups) {
            if (group.stream().allMatch(condition -> condition.test(row))) {
                return true;
            }
        }
        return false;
    }

    /** Numbers compare by value whatever their boxed type (an Integer id matches a Long field), as in Realm. */
    private static boolean same(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? compare(a, b) == 0 : Objects.equals(a, b);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            boolean fractional = a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float;
            return fractional
                    ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                    : Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
