/*
 * Parses, measures, writes and validates a protocol-buffer message in the generated lite style,
 * with int fields, singular sub-messages and repeated lists. The parsing constructor reads tags
 * until the end of input or a tag it hands off and stops on. It merges repeated occurrences of
 * singular messages and makes the lists it allocated read-only. a() computes and caches the
 * encoded size, and d() relies on that call for the length of the packed field 11. isInitialized()
 * checks the required field 2 and each present nested message, caching its verdict, while bitField
 * records which optional fields are present and unknownFields keeps unrecognized bytes for writing
 * back.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileDescriptorProto extends rx2 {
	/**
	 * Shared instance built in the static block and filled by initFields();
	 * getDefaultInstanceForType() returns it.
	 */
	public static final FileDescriptorProto defaultInstance;
	public static final SyntaxVersion descriptor;
	public int lineNumber;
	public FieldDescriptorProto nameDescriptor;
	public int flagsValue;
	public int optionFlags;
	public FieldDescriptorProto defaultValue;
	public int packageVersion;
	public int fileLength;
	public OptionsMessage options;
	public TypeMessage typeDescriptor;
	/**
	 * Presence bits: 0x1 packageVersion (field 9), 0x2 fileLength (1), 0x4 lineNumber (2), 0x8
	 * nameDescriptor (3), 0x10 flagsValue (7), 0x20 defaultValue (5), 0x40 optionFlags (8), 0x80
	 * typeDescriptor (30), 0x100 options (32). a() and d() emit a field only when its bit is set.
	 */
	public int bitField;
	/**
	 * Repeated fields start as the shared Collections.EMPTY_LIST from initFields(); the parser
	 * replaces only those it sees, and wraps them read-only when parsing ends.
	 */
	public List oneofDeclarations;
	public List fieldDescriptors;
	public List packedIndices;
	public List nestedTypes;
	public List reservedRanges;
	public List extensions;
	public List messageTypes;
	public List services;
	public List ordinalList;
	/**
	 * Encoded size cached by a(); -1 means not yet computed.
	 */
	public int memoizedSerializedSize;
	/**
	 * Byte length of the packed field 11 payload, set by a() and written by d() as its length
	 * prefix; -1 until a() runs.
	 */
	public int memoizedMapSize;
	/**
	 * -1 not yet checked, 0 not initialized, 1 initialized; set by isInitialized().
	 */
	public byte memoizedIsInitialized;
	/**
	 * Bytes of fields this class does not recognize, kept from parsing and written by d() after
	 * all known fields.
	 */
	public final ByteString unknownFields;

	static {
		descriptor = new SyntaxVersion((byte) 12);
		defaultInstance = new FileDescriptorProto();
		// The no-argument constructor leaves the fields unset, with null lists, so the schema
		// defaults must be applied here before the shared instance is used.
		defaultInstance.initFields();
	}

	/**
	 * Parses one message from input, recording presence in bitField, merging repeated singular
	 * messages and collecting unrecognized fields. Repeated int fields accept both the
	 * one-value-per-tag form and the packed form.
	 */
	public FileDescriptorProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
		this.memoizedMapSize = -1;
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		// Defaults go in first so absent tags keep them and lists the stream never mentions stay
		// as the shared empty list.
		this.initFields();
		UnknownFieldSetBuilder unknownFieldSetBuilder = new UnknownFieldSetBuilder();
		// Unknown tags are passed through this stream to the default case; the builder's contents
		// become unknownFields in the finally block.
		CodedOutputStream codedOutputStream = CodedOutputStream.k(unknownFieldSetBuilder, 1);
		boolean done = false;
		// mutableBits has its own layout, unrelated to bitField: each bit marks a list this parse
		// allocated, so the finally block knows which to wrap.
		int mutableBits = 0;
		try {
			while (!done) {
				// Reset on each tag so a merge happens only when the current field was already set
				// earlier in this stream.
				MessageBuilderHelper descriptorBuilder = null;
				FieldBuilder typeBuilder = null;
				OptionsMessageBuilder optionsBuilder = null;
				// A tag is (field number << 3) | wire type, so 8 is field 1 as a varint and 26 is
				// field 3 length-delimited; 0 marks the end of input.
				int tag = input.n();
				switch (tag) {
					case 0: {
						done = true;
						continue;
					}
					case 8: {
						bitField |= 0x2;
						fileLength = input.k();
						continue;
					}
					case 16: {
						bitField |= 0x4;
						lineNumber = input.k();
						continue;
					}
					// When field 3 appears twice, the second message is merged over the first
					// instead of replacing it; a first value setting one member and a second
					// setting another yield one message with both.
					case 26: {
						if ((bitField & 0x8) == 0x8) {
							descriptorBuilder = FieldDescriptorProto.newBuilder(nameDescriptor);
						}
						nameDescriptor = (FieldDescriptorProto) input.g(FieldDescriptorProto.parser, extensionRegistry);
						if (descriptorBuilder != null) {
							descriptorBuilder.mergeFrom(nameDescriptor);
							nameDescriptor = descriptorBuilder.buildPartial();
						}
						bitField |= 0x8;
						continue;
					}
					case 34: {
						// Allocated on first use so the immutable EMPTY_LIST from initFields() is
						// never appended to.
						if ((mutableBits & 0x20) != 0x20) {
							oneofDeclarations = new ArrayList();
							mutableBits |= 0x20;
						}
						oneofDeclarations.add(input.g(OneofProto.parser, extensionRegistry));
						continue;
					}
					case 42: {
						if ((bitField & 0x20) == 0x20) {
							descriptorBuilder = FieldDescriptorProto.newBuilder(defaultValue);
						}
						defaultValue = (FieldDescriptorProto) input.g(FieldDescriptorProto.parser, extensionRegistry);
						if (descriptorBuilder != null) {
							descriptorBuilder.mergeFrom(defaultValue);
							defaultValue = descriptorBuilder.buildPartial();
						}
						bitField |= 0x20;
						continue;
					}
					case 50: {
						if ((mutableBits & 0x800) != 0x800) {
							services = new ArrayList();
							mutableBits |= 0x800;
						}
						this.services.add(input.g(MessageOptionsProto.parser, extensionRegistry));
						continue;
					}
					case 56: {
						bitField |= 0x10;
						flagsValue = input.k();
						continue;
					}
					case 64: {
						bitField |= 0x40;
						optionFlags = input.k();
						continue;
					}
					case 72: {
						bitField |= 0x1;
						packageVersion = input.k();
						continue;
					}
					case 82: {
						if ((mutableBits & 0x100) != 0x100) {
							fieldDescriptors = new ArrayList();
							mutableBits |= 0x100;
						}
						this.fieldDescriptors.add(input.g(FieldDescriptorProto.parser, extensionRegistry));
						continue;
					}
					case 88: {
						if ((mutableBits & 0x200) != 0x200) {
							packedIndices = new ArrayList();
							mutableBits |= 0x200;
						}
						this.packedIndices.add(Integer.valueOf(input.k()));
						continue;
					}
					// Field 11 with wire type 2 is the packed form of case 88; both append to
					// packedIndices and share bit 0x200, so packed and unpacked runs may be mixed
					// in one stream. The list is allocated only when the run has data.
					case 90: {
						final int limit = input.e(input.k());
						if ((mutableBits & 0x200) != 0x200 && input.c() > 0) {
							packedIndices = new ArrayList();
							mutableBits |= 0x200;
						}
						while (input.c() > 0) {
							packedIndices.add(Integer.valueOf(input.k()));
						}
						input.d(limit);
						continue;
					}
					case 98: {
						if ((mutableBits & 0x10000) != 0x10000) {
							reservedRanges = new ArrayList();
							mutableBits |= 0x10000;
						}
						reservedRanges.add(input.g(ExtensionProto.parser, extensionRegistry));
						continue;
					}
					case 106: {
						if ((mutableBits & 0x400) != 0x400) {
							messageTypes = new ArrayList();
							mutableBits |= 0x400;
						}
						messageTypes.add(input.g(MessageOptionsProto.parser, extensionRegistry));
						continue;
					}
					// Tag 242 is field 30 with wire type 2 (30 << 3 | 2).
					case 242: {
						if ((bitField & 0x80) == 0x80) {
							typeBuilder = TypeMessage.newBuilder(typeDescriptor);
						}
						typeDescriptor = (TypeMessage) input.g(TypeMessage.parser, extensionRegistry);
						if (typeBuilder != null) {
							typeBuilder.mergeFrom(typeDescriptor);
							typeDescriptor = typeBuilder.buildPartial();
						}
						bitField |= 0x80;
						continue;
					}
					// Field 31 as single varints (248 = 31 << 3); case 250 is its packed form and
					// fills the same list.
					case 248: {
						if ((mutableBits & 0x2000) != 0x2000) {
							ordinalList = new ArrayList();
							mutableBits |= 0x2000;
						}
						ordinalList.add(Integer.valueOf(input.k()));
						continue;
					}
					case 250: {
						final int limit = input.e(input.k());
						if ((mutableBits & 0x2000) != 0x2000 && input.c() > 0) {
							ordinalList = new ArrayList();
							mutableBits |= 0x2000;
						}
						while (input.c() > 0) {
							ordinalList.add(Integer.valueOf(input.k()));
						}
						input.d(limit);
						continue;
					}
					case 258: {
						if ((bitField & 0x100) == 0x100) {
							optionsBuilder = OptionsMessage.newBuilder(options);
						}
						options = (OptionsMessage) input.g(OptionsMessage.parser, extensionRegistry);
						if (optionsBuilder != null) {
							optionsBuilder.mergeFrom(options);
							options = optionsBuilder.buildPartial();
						}
						bitField |= 0x100;
						continue;
					}
					case 266: {
						if ((mutableBits & 0x8000) != 0x8000) {
							nestedTypes = new ArrayList();
							mutableBits |= 0x8000;
						}
						nestedTypes.add(input.g(NestedTypeProto.parser, extensionRegistry));
						continue;
					}
					case 274: {
						if ((mutableBits & 0x20000) != 0x20000) {
							extensions = new ArrayList();
							mutableBits |= 0x20000;
						}
						extensions.add(input.g(ExtensionProto.parser, extensionRegistry));
						continue;
					}
					// Other tags go to the inherited handler along with the unknown-field stream;
					// when it returns false, parsing stops and keeps what was read so far.
					default: {
						if (l(input, codedOutputStream, extensionRegistry, tag)) {
							continue;
						}
						done = true;
					}
				}
			}
		}
		catch (Exception ex) {
			// Parse failures carry this partly built message on the exception, other IOExceptions
			// are wrapped in an InvalidProtocolBufferException with the same message, and anything
			// else is rethrown unchanged.
			if (ex instanceof InvalidProtocolBufferException) {
				final InvalidProtocolBufferException invalid = (InvalidProtocolBufferException) ex;
				invalid.a = this;
				throw sneakyThrow(invalid);
			}
			if (ex instanceof IOException) {
				final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex.getMessage());
				wrapped.a = this;
				throw sneakyThrow(wrapped);
			}
			throw sneakyThrow(ex);
		}
		finally {
			// Runs on success and failure alike, so even a partly parsed instance has its
			// allocated lists made read-only before the exception leaves.
			if ((mutableBits & 0x20) == 0x20) {
				oneofDeclarations = Collections.unmodifiableList((List<? extends OneofProto>) oneofDeclarations);
			}
			if ((mutableBits & 0x800) == 0x800) {
				services = Collections.unmodifiableList((List<? extends MessageOptionsProto>) services);
			}
			if ((mutableBits & 0x100) == 0x100) {
				fieldDescriptors = Collections.unmodifiableList((List<? extends FieldDescriptorProto>) fieldDescriptors);
			}
			if ((mutableBits & 0x200) == 0x200) {
				packedIndices = Collections.unmodifiableList((List<? extends Integer>) packedIndices);
			}
			if ((mutableBits & 0x10000) == 0x10000) {
				reservedRanges = Collections.unmodifiableList((List<? extends ExtensionProto>) reservedRanges);
			}
			if ((mutableBits & 0x400) == 0x400) {
				messageTypes = Collections.unmodifiableList((List<? extends MessageOptionsProto>) messageTypes);
			}
			if ((mutableBits & 0x2000) == 0x2000) {
				ordinalList = Collections.unmodifiableList((List<? extends Integer>) ordinalList);
			}
			if ((mutableBits & 0x8000) == 0x8000) {
				nestedTypes = Collections.unmodifiableList((List<? extends NestedTypeProto>) nestedTypes);
			}
			if ((mutableBits & 0x20000) == 0x20000) {
				extensions = Collections.unmodifiableList((List<? extends ExtensionProto>) extensions);
			}
			// An IOException here is dropped and others propagate, but the inner finally assigns
			// the final unknownFields field in either case.
			try {
				codedOutputStream.l();
			}
			catch (Exception ex) {
				if (!(ex instanceof IOException)) {
					throw sneakyThrow(ex);
				}
			}
			finally {
				this.unknownFields = unknownFieldSetBuilder.f();
			}
			this.k();
		}
	}

	/**
	 * Takes the builder's unknownFields; the memo fields start at -1, so size and initialization
	 * are computed on first use.
	 */
	public FileDescriptorProto(final FileDescriptorProtoBuilder builder) {
		super(builder);
		this.memoizedMapSize = -1;
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = builder.unknownFields;
	}

	/**
	 * Leaves the other fields unset; the static block calls initFields() afterwards.
	 */
	public FileDescriptorProto() {
		this.memoizedMapSize = -1;
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = ByteString.a;
	}

	/**
	 * Returns the cached size when present; otherwise sums every present field in the same order
	 * d() writes them.
	 */
	@Override
	public final int a() {
		final int memoizedSerializedSize = this.memoizedSerializedSize;
		if (memoizedSerializedSize != -1) {
			return memoizedSerializedSize;
		}
		int size = 0;
		if ((bitField & 0x2) == 0x2) {
			size += CodedOutputStream.b(1, fileLength);
		}
		if ((bitField & 0x4) == 0x4) {
			size += CodedOutputStream.b(2, lineNumber);
		}
		if ((bitField & 0x8) == 0x8) {
			size += CodedOutputStream.d(3, nameDescriptor);
		}
		for (int i = 0; i < oneofDeclarations.size(); ++i) {
			size += CodedOutputStream.d(4, (MessageLite) oneofDeclarations.get(i));
		}
		if ((bitField & 0x20) == 0x20) {
			size += CodedOutputStream.d(5, defaultValue);
		}
		for (int j = 0; j < services.size(); ++j) {
			size += CodedOutputStream.d(6, (MessageLite) services.get(j));
		}
		if ((bitField & 0x10) == 0x10) {
			size += CodedOutputStream.b(7, flagsValue);
		}
		if ((bitField & 0x40) == 0x40) {
			size += CodedOutputStream.b(8, optionFlags);
		}
		if ((bitField & 0x1) == 0x1) {
			size += CodedOutputStream.b(9, packageVersion);
		}
		for (int k = 0; k < fieldDescriptors.size(); ++k) {
			size += CodedOutputStream.d(10, (MessageLite) fieldDescriptors.get(k));
		}
		// Field 11 is packed, so its values share one tag and length prefix: values 1 and 300 take
		// 1 and 2 varint bytes on the wire, giving a payload of 3 and a total of 1 (tag 90) + 1
		// (length) + 3 = 5 bytes. An empty list adds nothing.
		int packedSize = 0;
		for (int l = 0; l < packedIndices.size(); ++l) {
			packedSize += CodedOutputStream.c((Integer) packedIndices.get(l));
		}
		size += packedSize;
		if (!packedIndices.isEmpty()) {
			++size;
			size += CodedOutputStream.c(packedSize);
		}
		// d() needs this payload length for the prefix, which is why it calls a() first.
		memoizedMapSize = packedSize;
		for (int i = 0; i < reservedRanges.size(); ++i) {
			size += CodedOutputStream.d(12, (MessageLite) reservedRanges.get(i));
		}
		for (int i = 0; i < messageTypes.size(); ++i) {
			size += CodedOutputStream.d(13, (MessageLite) messageTypes.get(i));
		}
		if ((bitField & 0x80) == 0x80) {
			size += CodedOutputStream.d(30, typeDescriptor);
		}
		int ordinalSize = 0;
		for (int i = 0; i < ordinalList.size(); ++i) {
			ordinalSize += CodedOutputStream.c((Integer) ordinalList.get(i));
		}
		// Field 31 is written unpacked, and tag 248 takes two varint bytes because it exceeds 127,
		// hence 2 per element; three values of 1 add 3 + 6 = 9 bytes.
		size = size + ordinalSize + 2 * ordinalList.size();
		if ((bitField & 0x100) == 0x100) {
			size += CodedOutputStream.d(32, options);
		}
		for (int i = 0; i < nestedTypes.size(); ++i) {
			size += CodedOutputStream.d(33, (MessageLite) nestedTypes.get(i));
		}
		for (int i = 0; i < extensions.size(); ++i) {
			size += CodedOutputStream.d(34, (MessageLite) extensions.get(i));
		}
		// Nothing in this class resets the cache, so a field changed after the first call leaves
		// the stored size stale.
		final int total = size + h();
		return this.memoizedSerializedSize = total + this.unknownFields.size();
	}

	@Override
	public final MessageBuilderBase b() {
		return FileDescriptorProtoBuilder.create();
	}

	/**
	 * Unlike b(), which returns an empty builder, this one is pre-merged with this message.
	 */
	@Override
	public final MessageBuilderBase c() {
		final FileDescriptorProtoBuilder builder = FileDescriptorProtoBuilder.create();
		builder.mergeFrom(this);
		return builder;
	}

	/**
	 * Writes fields in ascending field-number order, matching what a() summed; a() is called first
	 * because the packed field 11 header needs memoizedMapSize.
	 */
	@Override
	public final void d(final CodedOutputStream codedOutputStream) {
		this.a();
		final UnknownFieldWriter unknownFieldWriter = new UnknownFieldWriter(this);
		if ((bitField & 0x2) == 0x2) {
			codedOutputStream.o(1, fileLength);
		}
		if ((bitField & 0x4) == 0x4) {
			codedOutputStream.o(2, lineNumber);
		}
		if ((bitField & 0x8) == 0x8) {
			codedOutputStream.q(3, nameDescriptor);
		}
		for (int i = 0; i < oneofDeclarations.size(); ++i) {
			codedOutputStream.q(4, (MessageLite) oneofDeclarations.get(i));
		}
		if ((bitField & 0x20) == 0x20) {
			codedOutputStream.q(5, defaultValue);
		}
		for (int j = 0; j < services.size(); ++j) {
			codedOutputStream.q(6, (MessageLite) services.get(j));
		}
		if ((bitField & 0x10) == 0x10) {
			codedOutputStream.o(7, flagsValue);
		}
		if ((bitField & 0x40) == 0x40) {
			codedOutputStream.o(8, optionFlags);
		}
		if ((bitField & 0x1) == 0x1) {
			codedOutputStream.o(9, packageVersion);
		}
		for (int k = 0; k < fieldDescriptors.size(); ++k) {
			codedOutputStream.q(10, (MessageLite) fieldDescriptors.get(k));
		}
		// The packed header appears only when field 11 has values: tag 90, then the payload length
		// cached by a().
		if (packedIndices.size() > 0) {
			codedOutputStream.x(90);
			codedOutputStream.x(memoizedMapSize);
		}
		for (int l = 0; l < packedIndices.size(); ++l) {
			codedOutputStream.p((Integer) packedIndices.get(l));
		}
		for (int i = 0; i < reservedRanges.size(); ++i) {
			codedOutputStream.q(12, (MessageLite) reservedRanges.get(i));
		}
		for (int i = 0; i < messageTypes.size(); ++i) {
			codedOutputStream.q(13, (MessageLite) messageTypes.get(i));
		}
		if ((bitField & 0x80) == 0x80) {
			codedOutputStream.q(30, typeDescriptor);
		}
		// Ordinals are written one tag 248 per value, not in the packed form the parser also
		// accepts on tag 250.
		for (int i = 0; i < ordinalList.size(); ++i) {
			codedOutputStream.o(31, (Integer) ordinalList.get(i));
		}
		if ((bitField & 0x100) == 0x100) {
			codedOutputStream.q(32, options);
		}
		for (int i = 0; i < nestedTypes.size(); ++i) {
			codedOutputStream.q(33, (MessageLite) nestedTypes.get(i));
		}
		for (int i = 0; i < extensions.size(); ++i) {
			codedOutputStream.q(34, (MessageLite) extensions.get(i));
		}
		// UnknownFieldWriter output goes before the stored unknownFields, which are copied
		// unchanged at the very end.
		unknownFieldWriter.W(19000, codedOutputStream);
		codedOutputStream.t(this.unknownFields);
	}

	@Override
	public final MessageLite getDefaultInstanceForType() {
		return FileDescriptorProto.defaultInstance;
	}

	/**
	 * Requires field 2 (bit 0x4), each present singular sub-message, each message in the message
	 * lists and the inherited g() check. The first failure caches 0 and returns false; full
	 * success caches 1. The int lists are not checked.
	 */
	@Override
	public final boolean isInitialized() {
		final byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized == 1) {
			return true;
		}
		if (memoizedIsInitialized == 0) {
			return false;
		}
		if ((bitField & 0x4) != 0x4) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((bitField & 0x8) == 0x8 && !nameDescriptor.isInitialized()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		for (int i = 0; i < oneofDeclarations.size(); ++i) {
			if (!((OneofProto) oneofDeclarations.get(i)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		if ((bitField & 0x20) == 0x20 && !defaultValue.isInitialized()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		for (int j = 0; j < fieldDescriptors.size(); ++j) {
			if (!((FieldDescriptorProto) fieldDescriptors.get(j)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		for (int k = 0; k < messageTypes.size(); ++k) {
			if (!((MessageOptionsProto) messageTypes.get(k)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		for (int l = 0; l < services.size(); ++l) {
			if (!((MessageOptionsProto) services.get(l)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		if ((bitField & 0x80) == 0x80 && !typeDescriptor.isInitialized()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if ((bitField & 0x100) == 0x100 && !options.isInitialized()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		for (int i = 0; i < nestedTypes.size(); ++i) {
			if (!((NestedTypeProto) nestedTypes.get(i)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		for (int i = 0; i < reservedRanges.size(); ++i) {
			if (!((ExtensionProto) reservedRanges.get(i)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		for (int i = 0; i < extensions.size(); ++i) {
			if (!((ExtensionProto) extensions.get(i)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		if (!this.g()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * packageVersion and fileLength default to 6 and the other ints to 0. Singular messages point
	 * at their types' shared default instances, and lists at the immutable Collections.EMPTY_LIST,
	 * which must be replaced rather than added to.
	 */
	public final void initFields() {
		packageVersion = 6;
		fileLength = 6;
		lineNumber = 0;
		nameDescriptor = FieldDescriptorProto.defaultInstance;
		flagsValue = 0;
		oneofDeclarations = Collections.EMPTY_LIST;
		defaultValue = FieldDescriptorProto.defaultInstance;
		optionFlags = 0;
		fieldDescriptors = Collections.EMPTY_LIST;
		packedIndices = Collections.EMPTY_LIST;
		messageTypes = Collections.EMPTY_LIST;
		services = Collections.EMPTY_LIST;
		typeDescriptor = TypeMessage.defaultInstance;
		ordinalList = Collections.EMPTY_LIST;
		options = OptionsMessage.defaultInstance;
		nestedTypes = Collections.EMPTY_LIST;
		reservedRanges = Collections.EMPTY_LIST;
		extensions = Collections.EMPTY_LIST;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type parameter is erased, so any Throwable passes without a
		// checked-exception error; the RuntimeException return type only lets callers write throw
		// sneakyThrow(x), so the compiler sees the path end.
		throw (T) thrown;
	}
}
