/*
 * Maps Lifecycle.Event ordinals to case numbers for switch statements: ON_START is 1, ON_STOP is
 * 2, ON_DESTROY is 3, and every other event stays 0.
 */
package app;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping
{
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static
    {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each store is guarded, so a missing enum constant leaves its slot at zero instead of
        // failing class initialization.
        try
        {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        }
        catch(NoSuchFieldError error)
        {
        }
        try
        {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        }
        catch(NoSuchFieldError error)
        {
        }
        try
        {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        }
        catch(NoSuchFieldError error)
        {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
