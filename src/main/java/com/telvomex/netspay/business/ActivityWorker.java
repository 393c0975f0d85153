/*
 * A background HandlerThread whose Handler runs posted Runnables on that thread; start it, then
 * call initHandler, before post or cancelPending, which drops every queued callback.
 */
package com.telvomex.netspay.business;

import android.os.Handler;
import android.os.HandlerThread;

public class ActivityWorker extends HandlerThread
{
    private Handler handler;

    public void post( Runnable runnable )
    {
        handler.post( runnable );
    }

    public void initHandler()
    {
        handler = new Handler( getLooper() );
    }

    public void cancelPending()
    {
        handler.removeCallbacksAndMessages( null );
    }

    public ActivityWorker( String name )
    {
        super( name );
    }
}
