package unnamed;

/**
 * Fixed stub: a() ignores the cause, b() always returns null, d() always FALSE and i() always
 * true.
 */
public final class NullFailureHandler implements vk0 {
    public final sh0 holder = new sh0();

    @Override
    public void a(Throwable cause) {
    }

    @Override
    public Throwable b() {
        return null;
    }

    @Override
    public Object d(int index, Continuation2 continuation) {
        return Boolean.FALSE;
    }

    @Override
    public sh0 h() {
        return holder;
    }

    @Override
    public boolean i() {
        return true;
    }
}
