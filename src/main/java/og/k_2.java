package og;

public final class k_2 implements dg.q_2 {
    public final int a;
    public final Object b;

    /**
     * kind picks the behaviour in invoke. 0 and 1 need a receiver of the matching type, and any
     * other value needs a wg.g_2.
     */
    public k_2(Object receiver, int kind) {
        this.a = kind;
        this.b = receiver;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        pf.m_2 result;
        // Every branch returns pf.m_2.a. Only kind 0 reads an argument, the first, as a Throwable.
        switch (this.a) {
            case 0:
                dg.l_2 handler = (dg.l_2) this.b;
                Throwable cause = (Throwable) first;
                handler.invoke(cause);
                result = pf.m_2.a;
                break;
            case 1:
                wg.c_2 lock = (wg.c_2) this.b;
                // The field is cleared before a(null) is called.
                wg.c_2.h.set(lock, null);
                lock.a(null);
                result = pf.m_2.a;
                break;
            default:
                wg.g_2 target = (wg.g_2) this.b;
                target.d();
                result = pf.m_2.a;
        }

        return result;
    }

    /**
     * owner is not stored. This always builds the kind-1 form.
     */
    public k_2(wg.c_2 lock, wg.b_2 owner) {
        this.a = 1;
        this.b = lock;
    }
}
