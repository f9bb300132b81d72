/*
 * Wraps the host in a kind-0 DispatchAdapter inside q1.c_2, registers itself, and ignores b
 * callbacks.
 */
package app;

public final class ScopeBinder extends q1.f_2
{
    public final q1.c_2 binder;

    public ScopeBinder(BinderHost host)
    {
        q1.c_2 binding = new q1.c_2(new DispatchAdapter(0, host));
        binding.a(this);
        binder = binding;
    }

    @Override
    public final void b(boolean value)
    {
    }
}
