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

public final class Uris extends
		GeneratedMessageLite<Uris, Uris.Builder> implements
		MessageLiteOrBuilder {
	private Uris() {
	}

	public static final class Builder extends
			GeneratedMessageLite.Builder<Uris, Builder> implements
			MessageLiteOrBuilder {
		// Construct using com.microblink.core.internal.proto.Uris.newBuilder()
		public Builder() {
			super(DEFAULT_INSTANCE);
		}


		/**
		 * <code>map&lt;string, bool&gt; set = 1;</code>
		 */
		public Builder putSet(
				String key,
				boolean value) {
			if (key == null) {  throw new NullPointerException(); }

			copyOnWrite();
			instance.getMutableSetMap().put(key, value);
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
				return new Uris();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {
						"set_",
						SetDefaults.setEntryDefault,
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
				com.google.protobuf.Parser<Uris> parser = PARSER;
				if (parser == null) {
					synchronized (Uris.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER =
									parser =
											new DefaultInstanceBasedParser<Uris>(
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



	public static final class SetDefaults {
		public static final com.google.protobuf.MapEntryLite<
				String, Boolean> setEntryDefault =
					com.google.protobuf.MapEntryLite.
							<String, Boolean>newDefaultInstance(
									com.google.protobuf.WireFormat.FieldType.STRING,
									"",
									com.google.protobuf.WireFormat.FieldType.BOOL,
									false);
	}

	private com.google.protobuf.MapFieldLite<
			String, Boolean> set_ = com.google.protobuf.MapFieldLite.emptyMapField();
	private com.google.protobuf.MapFieldLite<String, Boolean>
	internalGetSet() {
		return set_;
	}
	private com.google.protobuf.MapFieldLite<String, Boolean>
	internalGetMutableSet() {
		if (!set_.isMutable()) {
			set_ = set_.mutableCopy();
		}
		return set_;
	}

	/**
	 * <code>map&lt;string, bool&gt; set = 1;</code>
	 */
	public int getSetCount() {
		return internalGetSet().size();
	}

	/**
	 * <code>map&lt;string, bool&gt; set = 1;</code>
	 */
	public boolean containsSet(String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		return internalGetSet().containsKey(key);
	}
	/**
	 * <code>map&lt;string, bool&gt; set = 1;</code>
	 */
	@java.lang.Deprecated
	public Map<String, Boolean> getSet() {
		return getSetMap();
	}
	/**
	 * <code>map&lt;string, bool&gt; set = 1;</code>
	 */
	public Map<String, Boolean> getSetMap() {
		return java.util.Collections.unmodifiableMap(
				internalGetSet());
	}
	/**
	 * <code>map&lt;string, bool&gt; set = 1;</code>
	 */

	public boolean getSetOrDefault(
			String key,
			boolean defaultValue) {
		if (key == null) {
			throw new NullPointerException();
		}
		Map<String, Boolean> map =
				internalGetSet();
		return map.containsKey(key) ? map.get(key) : defaultValue;
	}
	/**
	 * <code>map&lt;string, bool&gt; set = 1;</code>
	 */

	public boolean getSetOrThrow(
			String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		Map<String, Boolean> map =
				internalGetSet();
		if (!map.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		return map.get(key);
	}

	private Map<String, Boolean>
	getMutableSetMap() {
		return internalGetMutableSet();
	}

	public static Uris parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static Uris parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static Uris parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static Uris parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static Uris parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static Uris parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static Uris parseFrom(InputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static Uris parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static Uris parseDelimitedFrom(InputStream input)
			throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}
	public static Uris parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return parseDelimitedFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static Uris parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static Uris parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}
	public static Builder newBuilder(Uris prototype) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final int SET_FIELD_NUMBER = 1;
	private static final Uris DEFAULT_INSTANCE;

	static {
		Uris defaultInstance = new Uris();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(
				Uris.class, defaultInstance);
	}

	public static Uris getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<Uris> PARSER;

	public static com.google.protobuf.Parser<Uris> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

}
