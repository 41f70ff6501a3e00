/*
 * Single Function0 whose kind picks one value to produce: log strings for the speech-locale
 * lookup, date, time and offset formats, serializers for navigation singletons and node lists, a
 * started StateReader, base URL strings and assorted defaults. Each invoke recomputes its value,
 * so builders and serializers are new objects on every call; any caching is up to the holder.
 * Kinds above 28 fall through to the same list serializer as kind 28.
 */
package app.speech;

import app.bootstrap.Bootstrap;
import app.log.Logger2;
import app.textclassifier.MagnifierDefaults;
import app.textclassifier.TextDefaults;
import app.upnp.DeviceNodeSerializer;
import app.upnp.IconNodeSerializer;
import app.upnp.ServiceNodeSerializer;

import builders.BuilderAction;

import data.DataConverter;

import datetime.DateFields;
import datetime.DateFormat;
import datetime.DateFormatBuilder;
import datetime.DateTimeFormat;
import datetime.DateTimeFormatBuilder;
import datetime.DayFields;
import datetime.FormatAction;
import datetime.FormatBuilder;
import datetime.HourField;
import datetime.MinuteField;
import datetime.OffsetFormat;
import datetime.OffsetFormatBuilder;
import datetime.Padding;
import datetime.TimeFormat;
import datetime.TimeFormatBuilder;
import datetime.YearMonthFormat;
import datetime.YearMonthFormatBuilder;

import defaults.DefaultValues;

import fields.FieldFormat;

import format.FormatBuilders;

import functions.Function0;
import functions.Function1;

import java.lang.annotation.Annotation;

import navigations.AppNavigationMain;
import navigations.AppNavigationSplash;
import navigations.HomeNavigationHelp;
import navigations.HomeNavigationTiwiAlbum;
import navigations.SplashNavigationSplash;

import runtime.DragState;

import serializers.CollectionSerializer;
import serializers.ObjectSerializer;
import serializers.TextSerializer;

import state.StateReader;

import structure.FormatStructure;

/** Lazily created values and log messages, selected by kind. */
public final class SpeechLazyProvider implements Function0 {

    public final int kind;

    public SpeechLazyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 4 return, as plain strings, the log messages for the error, fallback, timeout
        // and empty-list paths of the supported-locale lookup.
        switch (this.kind) {
            case 0: {
                Logger2 logger = SupportedLanguages.logger;
                return "getSupportedSpeechLocales: Error checking if recognition is available";
            }
            case 1: {
                Logger2 logger = SupportedLanguages.logger;
                return "getSupportedSpeechLocales: Speech recognition not available, using fallback locales";
            }
            case 2: {
                Logger2 logger = SupportedLanguages.logger;
                return "getSupportedSpeechLocales: Timeout occurred after 5 seconds, using fallback locales";
            }
            case 3: {
                Logger2 logger = SupportedLanguages.logger;
                return "getSupportedSpeechLocales: System returned empty list, using fallback locales";
            }
            case 4: {
                Logger2 logger = SupportedLanguages.logger;
                return "getFallbackLocales: Getting fallback locales";
            }
            case 5: {
                // Extended date pattern: year, '-', month, '-', day, in that order, built once and
                // wrapped in a DateFormat.
                DateFormatBuilder builder = new DateFormatBuilder(new FormatStructure(3));
                DateFields.year(builder);
                FormatBuilders.literal(builder, '-');
                DateFields.month(builder);
                FormatBuilders.literal(builder, '-');
                DayFields.day(builder);
                return new DateFormat(builder.build());
            }
            case 6: {
                // Same fields as kind 5 with no separators, so year, month and day run together.
                DateFormatBuilder builder = new DateFormatBuilder(new FormatStructure(3));
                DateFields.year(builder);
                DateFields.month(builder);
                DayFields.day(builder);
                return new DateFormat(builder.build());
            }
            case 7: {
                // The fields come from BuilderAction kind 26 applied to a fresh date-time builder
                // before build.
                BuilderAction action = new BuilderAction(26);
                FormatBuilder builder = new DateTimeFormatBuilder(new FormatStructure(3));
                action.invoke(builder);
                return new DateTimeFormat(builder.build());
            }
            case 8: {
                TimeFormatBuilder builder = new TimeFormatBuilder(new FormatStructure(3));
                // Hours and minutes are both zero padded around a ':' literal;
                // FormatBuilders.alternatives then adds the branches given by BuilderAction 29 and
                // FormatAction 0.
                Padding padding = Padding.ZERO;
                builder.appendField(new FieldFormat(new HourField(padding)));
                FormatBuilders.literal(builder, ':');
                builder.appendField(new FieldFormat(new MinuteField(padding)));
                FormatBuilders.alternatives(builder, new Function1[]{new BuilderAction(29)}, new FormatAction(0));
                return new TimeFormat(builder.build());
            }
            case 9: {
                FormatBuilder builder = new OffsetFormatBuilder(new FormatStructure(3));
                // Kinds 9 and 10 differ only in the FormatAction pair handed to alternatives: 4
                // and 5 here, 6 and 7 below.
                FormatBuilders.alternatives(builder, new Function1[]{new FormatAction(4)}, new FormatAction(5));
                return new OffsetFormat(builder.build());
            }
            case 10: {
                FormatBuilder builder = new OffsetFormatBuilder(new FormatStructure(3));
                FormatBuilders.alternatives(builder, new Function1[]{new FormatAction(6)}, new FormatAction(7));
                return new OffsetFormat(builder.build());
            }
            case 11: {
                OffsetFormatBuilder builder = new OffsetFormatBuilder(new FormatStructure(3));
                // Offset hours are followed directly by minutes, with no separator literal between
                // them.
                OffsetFormatBuilder.appendHours(builder);
                OffsetFormatBuilder.appendMinutes(builder);
                return new OffsetFormat(builder.build());
            }
            case 12: {
                // Year, '-', month: the date pattern of kind 5 without the day field.
                YearMonthFormatBuilder builder = new YearMonthFormatBuilder(new FormatStructure(3));
                DateFields.year(builder);
                FormatBuilders.literal(builder, '-');
                DateFields.month(builder);
                return new YearMonthFormat(builder.build());
            }
            case 13:
                // Kinds 13 to 17 each give an object serializer pairing a fixed serial name with
                // its navigation singleton and no annotations; changing a name string changes the
                // serial name these objects carry.
                return new ObjectSerializer("presentation.ui.navigations.AppNavigation.Main", AppNavigationMain.INSTANCE, new Annotation[0]);
            case 14:
                return new ObjectSerializer("presentation.ui.navigations.AppNavigation.Splash", AppNavigationSplash.INSTANCE, new Annotation[0]);
            case 15:
                return new ObjectSerializer("presentation.ui.navigations.HomeNavigation.Help", HomeNavigationHelp.INSTANCE, new Annotation[0]);
            case 16:
                return new ObjectSerializer("presentation.ui.navigations.HomeNavigation.TiwiAlbum", HomeNavigationTiwiAlbum.INSTANCE, new Annotation[0]);
            case 17:
                return new ObjectSerializer("presentation.ui.navigations.SplashNavigation.Splash", SplashNavigationSplash.INSTANCE, new Annotation[0]);
            case 18: {
                // The reader is started before it is returned, so callers receive it already
                // running.
                StateReader reader = new StateReader(new FormatAction(17));
                reader.start();
                return reader;
            }
            case 19:
                // Kinds 19 and 20 return fixed base URL strings for two public API hosts.
                return "https://api.openai.com";
            case 20:
                return "https://generativelanguage.googleapis.com";
            case 21:
                // Kinds 21 to 23 wrap the icon, service and device node serializers in collection
                // serializers.
                return new CollectionSerializer(IconNodeSerializer.INSTANCE, 0);
            case 22:
                return new CollectionSerializer(ServiceNodeSerializer.INSTANCE, 0);
            case 23:
                return new CollectionSerializer(DeviceNodeSerializer.INSTANCE, 0);
            case 24:
                // Returns the number of DataConverter entries, boxed as an Integer.
                return DataConverter.entries().size();
            case 25: {
                Bootstrap bootstrap = Bootstrap.INSTANCE;
                return DefaultValues.VALUE;
            }
            case 26: {
                DragState state = MagnifierDefaults.state;
                // Kind 26 yields null, so callers must handle a null value for this kind.
                return null;
            }
            case 27:
                return TextDefaults.DEFAULT;
            case 28:
                // Kind 28 and every kind outside 0 to 28, including negatives, build the same
                // TextSerializer collection serializer.
                return new CollectionSerializer(TextSerializer.INSTANCE, 0);
            default:
                return new CollectionSerializer(TextSerializer.INSTANCE, 0);
        }
    }
}
