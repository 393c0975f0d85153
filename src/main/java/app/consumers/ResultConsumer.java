package app.consumers;

import com.telvomex.netspay.business.activity.BaseActivity;
import com.telvomex.netspay.business.json.CheckVersionConstants;
import io.reactivex.functions.Consumer;

/**
 * Reactive consumer that hands the received version response to dispatchVersion for the held
 * activity.
 */
public final class ResultConsumer implements Consumer {
    public final BaseActivity activity;

    public ResultConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        BaseActivity.dispatchVersion(this.activity, (CheckVersionConstants) value);
    }
}
