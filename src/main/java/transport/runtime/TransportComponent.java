/*
 * Supplies the TransportRuntime and work scheduler through abstract getters; close shuts the
 * scheduler down, and Builder takes an application context before build.
 */
package transport.runtime;

import android.content.Context;

import work.ScheduledWork;

import java.io.Closeable;
import java.io.IOException;

abstract class TransportComponent implements Closeable {

  abstract TransportRuntime getRuntime();

  abstract ScheduledWork getWorkScheduler();

  @Override
  public void close() throws IOException {
    getWorkScheduler().close();
  }

  interface Builder {
    Builder setApplicationContext(Context applicationContext);

    TransportComponent build();
  }
}
