package app.consumers;

import com.telvomex.netspay.business.activity.BaseActivity;
import io.reactivex.functions.Consumer;

/**
 * Reactive consumer that passes the received value on and then calls dispatchVersion with a null
 * second argument for the held activity.
 */
public final class ResultConsumer implements Consumer {
    public final BaseActivity activity;

    public ResultConsumer(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        BaseActivity activity = this.activity;
        android.support.v4.media.a_2.a(value);
        BaseActivity.dispatchVersion(activity, null);
    }
}
