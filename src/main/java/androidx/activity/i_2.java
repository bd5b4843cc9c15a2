/*
 * Abstract holder of a flag, a copy-on-write a_2 list and a Boolean consumer; subclasses implement
 * a().
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

import functions.Consumer;

public abstract class i_2 {
   public Consumer<Boolean> c;
   public CopyOnWriteArrayList<a_2> b = new CopyOnWriteArrayList<>();
   public boolean a = false;

   public abstract void a();
}
