/*
 * Declares read-only queries for an item's state: whether it is enabled, shown, loaded, visible,
 * ready or closed, plus its status and priority. A nested writer interface sets those properties
 * on a given Toggleable.
 */
package config;

import model.TimeValue;

public interface Toggleable {
    public boolean isAdEnabled();
    public boolean isShown();
    public boolean isLoaded();
    public boolean isVisible();
    public int getStatus();
    public boolean isReady();
    public boolean isClosed();
    public int getPriority();

    /**
     * Each writer method takes the target Toggleable first, so one writer can update many items;
     * the setValue overloads accept ints, longs, a TimeValue or a boolean.
     */
    public interface ConfigWriter {
        void setVisible(Toggleable toggleable);
        void setVisible(Toggleable toggleable, int visibility);
        void setStatus(Toggleable toggleable);
        void setValue(Toggleable toggleable);
        void setValue(Toggleable toggleable, int value);
        void setValue(Toggleable toggleable, int a, int b);
        void setValue(Toggleable toggleable, int a, int b, int c);
        void setValue(Toggleable toggleable, long value);
        void setValue(Toggleable toggleable, long a, long b);
        void setValue(Toggleable toggleable, TimeValue timeValue);
        void setValue(Toggleable toggleable, boolean value);
        void setClosed(Toggleable toggleable);
        void setPriority(Toggleable toggleable);
    }
}
