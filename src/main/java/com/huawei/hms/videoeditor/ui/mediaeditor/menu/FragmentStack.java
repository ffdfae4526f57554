/*
 * Keeps the panel fragments of one container on a stack and pairs each push or pop with a
 * committed transaction. commitNow applies the change before the call returns. Calling pop on an
 * empty stack throws EmptyStackException.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Stack;

/**
 * The panels the menu has opened, the last on top.
 */
public class FragmentStack {
    private final Stack<Entry> stack = new Stack<>();
    private final FragmentManager manager;
    private final int containerId;

    FragmentStack(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.containerId = containerId;
    }

    /**
     * Callers get the live stack, not a copy.
     */
    Stack<Entry> getStack() {
        return stack;
    }

    void push(Fragment fragment) {
        manager.beginTransaction().add(containerId, fragment).commitNow();
        stack.push(new Entry(fragment));
    }

    void pop() {
        manager.beginTransaction().remove(stack.pop().fragment).commitNow();
    }

    public static class Entry {
        public final Fragment fragment;

        Entry(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
