package app.timing;

import yh.m_2;

public final class TimingConfig {
  public final int retryCount;
  public final double backoffFactor;
  public final long timeout;

  /**
   * The defaults are 3 retries, a backoff factor of 2.0, and a timeout built from 60 seconds.
   */
  public TimingConfig () {
    super();
    m_2 companion = yh.b_2.o;
    long timeout = yh.g_2.p(60, yh.d_2.SECONDS);
    this.retryCount = 3;
    this.backoffFactor = (double) 2.0F;
    this.timeout = timeout;
  }
}
