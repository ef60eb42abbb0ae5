// Stand-in for the map SDK's protobuf-lite ProtobufList: a list that is locked once its message is
// built; a() tells whether it may still change and a(capacity) gives a changeable copy.
package com.google.android.m4b.maps.br;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

public class bc<E> extends AbstractList<E> implements RandomAccess {
    final ArrayList<E> b;
    boolean c;

    bc(ArrayList<E> items, boolean modifiable) {
        b = items;
        c = modifiable;
    }

    public final boolean a() {
        return c;
    }

    public bc<E> a(int capacity) {
        return new bc<>(copy(capacity), true);
    }

    final ArrayList<E> copy(int capacity) {
        ArrayList<E> items = new ArrayList<>(Math.max(capacity, b.size()));
        items.addAll(b);
        return items;
    }

    @Override
    public E get(int index) {
        return b.get(index);
    }

    @Override
    public int size() {
        return b.size();
    }

    @Override
    public E set(int index, E element) {
        check();
        return b.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        check();
        b.add(index, element);
        modCount++;
    }

    @Override
    public E remove(int index) {
        check();
        modCount++;
        return b.remove(index);
    }

    private void check() {
        if (!c) {
            throw new UnsupportedOperationException();
        }
    }
}
