/*
 * Mutable pair holding an x0_2 observer beside an arbitrary value.
 */
package app;

import androidx.lifecycle.x0_2;

public final class ObserverHolder
{
    public x0_2 observer;
    public Object value;
}
