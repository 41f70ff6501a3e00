package app.model2;

/**
 * The annotation and Companion.serializer() both name SerializedInterfaceSerializer and must stay
 * in step.
 */
@bj.j_2(with = SerializedInterfaceSerializer.class)
public interface SerializedInterface {
  SerializedInterfaceCompanion Companion = SerializedInterfaceCompanion.INSTANCE;

}
