// Stand-in for Minecraft's DefaultedList (net.minecraft.util.collection.DefaultedList, intermediary class_2371).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate = new ArrayList<>();

    private class_2371() {}

    public static <E> class_2371<E> method_10211() { return new class_2371<>(); }

    @Override
    public E get(int index) { return delegate.get(index); }

    /**
     * Null elements pass through here, while Minecraft's DefaultedList rejects them in set and
     * add.
     */
    @Override
    public E set(int index, E element) { return delegate.set(index, element); }

    @Override
    public void add(int index, E element) { delegate.add(index, element); }

    @Override
    public E remove(int index) { return delegate.remove(index); }

    @Override
    public int size() { return delegate.size(); }
}
