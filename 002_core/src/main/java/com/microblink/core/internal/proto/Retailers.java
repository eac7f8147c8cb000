package com.microblink.core.internal.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class Retailers extends
		GeneratedMessageLite<Retailers, Retailers.Builder> implements
		MessageLiteOrBuilder {
	private Retailers() {
	}

	public static final class Builder extends
			GeneratedMessageLite.Builder<Retailers, Builder> implements
			MessageLiteOrBuilder {
		// Construct using com.microblink.core.internal.proto.Retailers.newBuilder()
		public Builder() {
			super(DEFAULT_INSTANCE);
		}


		public Builder clearMap() {
			copyOnWrite();
			instance.getMutableMapMap().clear();
			return this;
		}
		/**
		 * <code>map&lt;string, Uris&gt; map = 1;</code>
		 */

		public Builder removeMap(
				String key) {
			if (key == null) {
				throw new NullPointerException();
			}
			copyOnWrite();
			instance.getMutableMapMap().remove(key);
			return this;
		}

		/**
		 * <code>map&lt;string, Uris&gt; map = 1;</code>
		 */
		public Builder putMap(
				String key,
				Uris value) {
			if (key == null) {  throw new NullPointerException(); }
			if (value == null) { throw new NullPointerException(); }
			copyOnWrite();
			instance.getMutableMapMap().put(key, value);
			return this;
		}

	}
	@SuppressWarnings("unchecked")
	@java.lang.Override
	public final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new Retailers();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {
						"map_",
						MapDefaults.mapEntryDefault,
				};
				String info =
						"\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000"
								+ "\u00012";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				com.google.protobuf.Parser<Retailers> parser = PARSER;
				if (parser == null) {
					synchronized (Retailers.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER =
									parser =
											new DefaultInstanceBasedParser<Retailers>(
													DEFAULT_INSTANCE);
						}
					}
				}
				return parser;
			}
			case GET_MEMOIZED_IS_INITIALIZED: {
				return (byte) 1;
			}
			case SET_MEMOIZED_IS_INITIALIZED: {
				return null;
			}
		}
		throw new UnsupportedOperationException();
	}



	public static final class MapDefaults {
		public static final com.google.protobuf.MapEntryLite<
				String, Uris> mapEntryDefault =
					com.google.protobuf.MapEntryLite.
							<String, Uris>newDefaultInstance(
									com.google.protobuf.WireFormat.FieldType.STRING,
									"",
									com.google.protobuf.WireFormat.FieldType.MESSAGE,
									Uris.getDefaultInstance());
	}

	private com.google.protobuf.MapFieldLite<
			String, Uris> map_ = com.google.protobuf.MapFieldLite.emptyMapField();
	private com.google.protobuf.MapFieldLite<String, Uris>
	internalGetMap() {
		return map_;
	}
	private com.google.protobuf.MapFieldLite<String, Uris>
	internalGetMutableMap() {
		if (!map_.isMutable()) {
			map_ = map_.mutableCopy();
		}
		return map_;
	}

	/**
	 * <code>map&lt;string, Uris&gt; map = 1;</code>
	 */
	public int getMapCount() {
		return internalGetMap().size();
	}

	/**
	 * <code>map&lt;string, Uris&gt; map = 1;</code>
	 */
	public boolean containsMap(String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		return internalGetMap().containsKey(key);
	}
	/**
	 * <code>map&lt;string, Uris&gt; map = 1;</code>
	 */
	@java.lang.Deprecated
	public Map<String, Uris> getMap() {
		return getMapMap();
	}
	/**
	 * <code>map&lt;string, Uris&gt; map = 1;</code>
	 */
	public Map<String, Uris> getMapMap() {
		return java.util.Collections.unmodifiableMap(
				internalGetMap());
	}
	/**
	 * <code>map&lt;string, Uris&gt; map = 1;</code>
	 */

	public Uris getMapOrDefault(
			String key,
			/* nullable */
			Uris defaultValue) {
		if (key == null) {
			throw new NullPointerException();
		}
		Map<String, Uris> map =
				internalGetMap();
		return map.containsKey(key) ? map.get(key) : defaultValue;
	}
	/**
	 * <code>map&lt;string, Uris&gt; map = 1;</code>
	 */

	public Uris getMapOrThrow(
			String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		Map<String, Uris> map =
				internalGetMap();
		if (!map.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		return map.get(key);
	}

	private Map<String, Uris>
	getMutableMapMap() {
		return internalGetMutableMap();
	}

	public static Retailers parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static Retailers parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static Retailers parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static Retailers parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static Retailers parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static Retailers parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static Retailers parseFrom(InputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static Retailers parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static Retailers parseDelimitedFrom(InputStream input)
			throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}
	public static Retailers parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return parseDelimitedFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static Retailers parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static Retailers parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}
	public static Builder newBuilder(Retailers prototype) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final int MAP_FIELD_NUMBER = 1;
	private static final Retailers DEFAULT_INSTANCE;

	static {
		Retailers defaultInstance = new Retailers();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(
				Retailers.class, defaultInstance);
	}

	public static Retailers getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<Retailers> PARSER;

	public static com.google.protobuf.Parser<Retailers> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

}
