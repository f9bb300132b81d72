/*
 * Mutable pair holding an Observer beside an arbitrary value.
 */
package app;

import androidx.lifecycle.Observer;

public final class ObserverHolder
{
    public Observer observer;
    public Object value;
}
