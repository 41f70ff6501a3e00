/*
 * Returns one constant for each switching_field value. The values include fj.d_2 or fj.h0_2
 * objects wrapping serializer instances, f1_2.e results built from a qualified name and enum
 * values, date-time formatters, Boolean.TRUE, and fixed log strings for focus, discovery and
 * speech code. The fj and formatter cases construct a new object on every call, so a caller that
 * needs one shared value must keep it. Values outside 0 to 28 fall to the default message.
 */
package app.model2;

import album.AlbumFileSerializer;

import app.devicecontrol.ConnectionStatus;
import app.devicecontrol.DeviceType;
import app.devicecontrol.DpadCodeDefinitionsSerializer;
import app.devicecontrol.KeyCodeDefinitionsSerializer;
import app.devicecontrol.ConfigEntry;

import app.log.Logger2;

import app.speech.SupportedLanguages;

import app.firebase.installations.f1_2;
import app.firebase.installations.u1_2;

import java.time.format.DateTimeFormatterBuilder;
import java.time.format.SignStyle;
import java.time.temporal.ChronoField;

public final class ConstantProvider implements kotlin.jvm.functions.Function0<Object> {
  /**
   * This selects which constant invoke returns; it is fixed at construction, so one instance
   * always yields the same kind of value.
   */
  public final int switching_field;

  public ConstantProvider(int switching_field) {
    this.switching_field = switching_field;
  }

  @Override
  public final Object invoke() {
    switch (switching_field) {
      case 0:
        return new fj.d_2(ChatChoiceSerializer.INSTANCE, 0);
      case 1:
        return new fj.d_2(ChatMessageSerializer.INSTANCE, 0);
      case 2:
        return new fj.h0_2(u1_2.a, fj.n0_2.a, 1);
      case 3:
        return new fj.d_2(u1_2.a, 0);
      case 4:
        return "onBack is null, should have default rule setup";
      case 5:
        return " this shouldn't be called when isFocused is false";
      case 6:
        return f1_2.e("core.serviceDiscover.DeviceType", DeviceType.values());
      case 7:
        return f1_2.e("core.serviceDiscover.ConnectionStatus", ConnectionStatus.values());
      case 8:
        return f1_2.e("core.serviceDiscover.RemoteButton", ConfigEntry.values());
      case 9:
        return new fj.d_2(DpadCodeDefinitionsSerializer.INSTANCE, 0);
      case 10:
        return new fj.d_2(KeyCodeDefinitionsSerializer.INSTANCE, 0);
      case 11:
        return "NSD Discovery timeout after 10000ms, stopping discovery";
      case 12:
        return Boolean.TRUE;
      case 13:
        return new fj.d_2(AlbumFileSerializer.INSTANCE, 0);
      case 14:
        // Case 14 parses offsets such as +01:00 with Z for zero, case 15 offsets such as +0130
        // with Z for zero, and case 16 offsets such as +0100 with +0000 for zero; all of them
        // ignore case.
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter();
      case 15:
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter();
      case 16:
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000")
            .toFormatter();
      case 17:
        // This formatter reads a year, a hyphen and a two-digit month. The year takes 4 to 10
        // digits, and a sign is used only when it is longer than four.
        return new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD).appendLiteral('-')
            .appendValue(ChronoField.MONTH_OF_YEAR, 2).toFormatter();
      case 18:
        return "No recognition results found in bundle";
      case 19:
        return "UI not initialized when onResults called";
      case 20:
        return "Speech recognition stopped successfully";
      case 21:
        return "Speech recognition is transitioning, ignoring click";
      case 22:
        return "Using automatic language detection (device default locale)";
      case 23:
        return "Already transitioning, ignoring start request";
      case 24:
        return "Starting speech recognition";
      case 25:
        return "Already transitioning, ignoring stop request";
      case 26:
        return "No speech match found - this is normal, not an error";
      case 27:
        return "createAsrManager use microsoft engine but incorrect config for MICROSOFT_SPEECH API endpoint";
      case 28:
        return "createAsrManager use local ASR manager";
      // Any switching_field above 28, or any negative one, lands here.
      default: {
        Logger2 logger = SupportedLanguages.INSTANCE.getLogger();
        return "getSupportedSpeechLocales: Starting to get supported speech locales";
      }
    }
  }


}
