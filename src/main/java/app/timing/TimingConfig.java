/*
 * Holds fixed retry settings: three retries, a backoff factor of 2.0, and a 60-second timeout kept
 * as a kotlin.time Duration in its raw long form.
 */
package app.timing;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class TimingConfig {
  public final int retryCount;
  public final double backoffFactor;
  public final long timeout;

  public TimingConfig () {
    super();
    Duration.Companion companion = Duration.Companion;
    long timeout = DurationKt.toDuration(60, DurationUnit.SECONDS);
    this.retryCount = 3;
    this.backoffFactor = (double) 2.0F;
    this.timeout = timeout;
  }
}
