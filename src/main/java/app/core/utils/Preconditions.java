/*
 * Holds five shared listener, handler, selector and action objects created once when the class
 * loads, plus two argument checks that stop a caller on a null or non-positive value.
 */
package app.core.utils;

import actions.IndexedAction;

import dialogs.DialogClickListener;

import app.player.listeners.MultiCallbackHelper;

import handlers.IndexedHandler;

import selectors.IndexedSelector;

abstract public class Preconditions {
    public static final IndexedSelector indexedSelector = new IndexedSelector(25);
    public static final DialogClickListener dialogClickListener = new DialogClickListener(3);
    public static final IndexedHandler primaryHandler = new IndexedHandler(25);
    public static final IndexedAction indexedAction = new IndexedAction(25);
    public static final IndexedHandler secondaryHandler = new IndexedHandler(26);

    public static void checkNotNull(Object o, String str) {
        if (o == null) {
            MultiCallbackHelper.throwNullPointer(str);
        }
    }

    /**
     * Zero also fails; with str "count" and i 0 the message reads "count > 0 required but it was
     * 0".
     */
    public static void checkPositive(int i, String str) {
        if (i <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }
}
