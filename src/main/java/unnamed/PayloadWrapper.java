/*
 * Wraps a single object in `value` together with a byte tag `type`, and exposes many unrelated
 * operations that each cast `value` to the one type they need: a protobuf-style field encoder over
 * `CodedOutput`, connection callbacks on a `ConnectionController`, VPN builder calls,
 * intent-sender and credential requests, velocity clamping, and a length-prefixed writer. The
 * `type` byte picks the default `value` in the byte constructor, the branch taken in `accept`, and
 * the text from `toString`. Callers must build the wrapper with the object their method expects; a
 * mismatched `value` fails with a `ClassCastException` at the cast. The static `parsePathData`
 * works on a caller-supplied holder whose `value` is a `float[]` scratch buffer, and turns path
 * strings into lists of command objects. A `CodedOutput` and its wrapper point at each other, so
 * nested groups and messages are written through the same wrapper.
 */
package unnamed;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.tasks.Task;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

public final class PayloadWrapper
		implements
		Writer,
		Serializer,
		Listener,
		StateObserver,
		Monitor,
		SuspendFunction,
		Transformer {
	public static final RequestPolicy EMPTY_OPTIONS = new RequestPolicy(0, false, false, 0, 0);

	/**
	 * Created lazily by `getInstance` with type 0 and a null `value`; `getInstance` reads and sets
	 * it under the class lock.
	 */
	public static PayloadWrapper sInstance;
	/**
	 * The wrapped object, whose runtime type decides which methods may be called: a `CodedOutput`
	 * for the write methods, a `ConnectionController` for the connection callbacks, a
	 * `VpnService.Builder` for the VPN methods, and so on.
	 */
	public Object value;
	/**
	 * Fixed at construction; read by the byte constructor, by `accept` and by `toString` to choose
	 * behaviour.
	 */
	public final byte type;

	/**
	 * Builds a default `value` from the tag. 0x14 gives an empty insertion-ordered set, 0x17 gives
	 * a `VelocityTracker` for `maximumVelocity` and `resetVelocity`, and any other tag gives a
	 * `DelimitedWriter` for `writeDelimitedTo`.
	 */
	public PayloadWrapper(final byte type) {
		this.type = type;
		switch (type) {
			case 0x14 -> value = new LinkedHashSet<>();
			case 0x17 -> value = new VelocityTracker();
			default -> value = new DelimitedWriter();
		}
	}

	public PayloadWrapper(Object value, byte type) {
		this.type = type;
		this.value = value;
	}

	/**
	 * The source argument is not kept; the fixed tag 0x1A sends `accept` down its `Payload`
	 * branch.
	 */
	public PayloadWrapper(PayloadSource source, Payload payload) {
		type = 0x1A;
		this.value = payload;
	}

	/**
	 * Leaves `value` null; the boolean only makes this signature differ from the byte-only
	 * constructor, which would allocate a default value.
	 */
	public PayloadWrapper(byte type, boolean unused) {
		this.type = type;
	}

	/**
	 * Tag 0x12; the `ChunkSource` here serves `readTimestamp`, `getChunk` and `writeRawByte`.
	 */
	public PayloadWrapper(ChunkSource source) {
		type = 0x12;
		this.value = source;
	}

	/**
	 * Links the output back to this wrapper through `owner`, so `writeGroup` and
	 * `writeMessageField` can hand `out.owner` to a schema, and `fromWriter` can reuse the wrapper
	 * instead of creating a second one.
	 */
	public PayloadWrapper(CodedOutput outputStream) {
		type = 4;
		Checks.requireNonNull(outputStream, "output");
		this.value = outputStream;
		outputStream.owner = this;
	}

	public static PayloadWrapper fromWriter(CodedOutput output) {
		// Reuses the wrapper already linked to the output; the constructor sets `owner`, so
		// repeated calls for one output return the same wrapper.
		return output.owner == null ? new PayloadWrapper(output) : output.owner;
	}

	public PayloadWrapper(IntentSender intentSender) {
		type = 0xB;

		// A null sender throws `NullPointerException` before the tag's wrapper holds anything;
		// `toIntentSenderRequest` later casts this value.
		Objects.requireNonNull(intentSender);
		this.value = intentSender;
	}

	/**
	 * Wraps an accessibility collection item that spans one row and one column at the given
	 * indices and is never marked selected, under tag 1.
	 */
	public static PayloadWrapper collectionItem(int rowIndex, int columnIndex, boolean heading) {
		return new PayloadWrapper(
				AccessibilityNodeInfo.CollectionItemInfo.obtain(
						rowIndex,
						1,
						columnIndex,
						1,
						heading,
						false
				),
				(byte)0x1
		);
	}

	// Rethrows any throwable, checked ones included, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// Because `T` is inferred as an unchecked type at the call site, a checked exception
		// passes out of a method that doesn't declare it; the declared `RuntimeException` return
		// only lets callers write `throw rethrow(t)`.
		throw (T) thrown;
	}

	/**
	 * Holding the class lock means concurrent first calls create just one instance.
	 */
	public static synchronized PayloadWrapper getInstance() {
		return PayloadWrapper.sInstance == null
				? (PayloadWrapper.sInstance = new PayloadWrapper((byte)0x0, false))
				: PayloadWrapper.sInstance;
	}

	/**
	 * Parses path data into command objects, one per coordinate group, with uppercase letters
	 * giving absolute commands and lowercase giving relative ones. `holder.value` must be a
	 * `float[]` of length at least 1; it is reused as a growing scratch buffer and stays enlarged
	 * after the call. Characters comparing at or below 0x20 count as whitespace. An unknown
	 * command letter makes the whole call return null, discarding commands already parsed.
	 */
	public static ArrayList parsePathData(PayloadWrapper holder, String data) {
		ArrayList result = new ArrayList<>();
		int end = data.length();
		int i = 0;
		// skip leading and trailing whitespace
		while (i < end && Identity.compare(data.charAt(i), 0x20) <= 0) {
			++i;
		}
		while (end > i && Identity.compare(data.charAt(end - 1), 0x20) <= 0) {
			--end;
		}
		int parsedCount = 0;
		while (i < end) {
			int currentIndex;
			char token;
			// advance to the next command letter; 'e' belongs to a number's exponent
			while (true) {
				currentIndex = i + 1;
				token = data.charAt(i);
				int lower = token | 0x20;
				// `token | 0x20` folds ASCII case, and the product is at most zero just when the
				// folded char lies in 'a'..'z'. For example, 'M' (0x4D) folds to 0x6D and stops
				// the scan, while '1' (0x31) gives (0x31-0x7A)*(0x31-0x61) > 0 and is skipped. 'e'
				// is excluded because it appears inside exponents.
				if ((lower - 0x7A) * (lower - 0x61) <= 0 && lower != 0x65) {
					break;
				}
				// Reaching the end without a letter sets the sentinel `'\0'`, so the caller skips
				// the command handling and leaves `i` at the end.
				if (currentIndex >= end) {
					token = '\0';
					break;
				}
				i = currentIndex;
			}

			if (token != '\0') {
				int lower = token | 0x20;
				// Close-path commands take no numbers, so number parsing is skipped and
				// `parsedCount` keeps its old value, which the close-path case never reads.
				if (lower != 0x7A) {
					while (currentIndex < end && Identity.compare(data.charAt(currentIndex), 0x20) <= 0) {
						++currentIndex;
					}

					// arc flags are single characters and may be written without separators
					boolean arc = lower == 0x61;
					parsedCount = 0;

					while (true) {
						long nextPointAndIndex;
						// Within an arc, values 4 and 5 are flags and are parsed from a
						// one-character window. So "A5 5 0 1020 20" reads the flags 1 and 0, then
						// 20 and 20.
						if (arc && 0x3 <= parsedCount && parsedCount < 0x5) {
							nextPointAndIndex = AppContext.parseNumber(
									data,
									currentIndex,
									Math.min(currentIndex + 0x1, end)
							);
						} else {
							nextPointAndIndex = AppContext.parseNumber(data, currentIndex, end);
						}
						// `parseNumber` packs its result into a long: the high 32 bits hold the
						// next index and the low 32 bits hold the float's bits, with NaN meaning
						// no number was found.
						currentIndex = (int)(nextPointAndIndex >>> 0x20);
						float parsedValue = Float.intBitsToFloat((int)(nextPointAndIndex & 0xFFFFFFFFL));

						if (!Float.isNaN(parsedValue)) {
							float[] storage = (float[])holder.value;
							storage[parsedCount] = parsedValue;
							int nextCount = parsedCount + 1;
							// Doubling once the next slot would be out of range keeps a free slot
							// for the following store. For example, a length-4 buffer that reaches
							// count 4 becomes length 8.
							if (nextCount >= storage.length) {
								float[] enlarged = new float[nextCount << 1];
								System.arraycopy(storage, 0, enlarged, 0, storage.length);
								holder.value = enlarged;
							}
							parsedCount = nextCount;
						}

						// Commas and whitespace both separate numbers, so "1,2 3" yields three
						// values.
						while (currentIndex < end && (Identity.compare(data.charAt(currentIndex), 0x20) <= 0
								|| data.charAt(currentIndex) == 0x2C)) {
							++currentIndex;
						}

						// A NaN stops the command's numbers, leaving `currentIndex` where the
						// parser stopped so the outer loop can look for the next letter from
						// there.
						if (currentIndex >= end || Float.isNaN(parsedValue)) {
							break;
						}
					}
				}

				float[] values = (float[])holder.value;
				// Values are consumed in fixed-size groups per command (2 for M/L/T, 1 for H/V, 6
				// for C, 4 for S/Q, 7 for A), and a trailing partial group is dropped. For
				// example, "C1 2 3 4 5 6 7" gives one cubic and ignores the 7.
				switch (token) {
					case 0x4D:
						if (parsedCount - 0x2 < 0) {
							break;
						}
						// The first pair after a move is the move itself and each later pair
						// becomes a line, so "M0 0 10 10" gives a move then a line.
						for (int i2 = 0x0; i2 <= parsedCount - 0x2; i2 += 0x2) {
							if (i2 == 0x0) {
								result.add(new AbsoluteMove(values[i2], values[i2 + 1]));
							} else {
								result.add(new AbsoluteLine(values[i2], values[i2 + 1]));
							}
						}
						break;
					case 0x5A:
					case 0x7A:
						result.add(ClosePath.INSTANCE);
						break;
					case 0x4C:
						for (int i2 = 0x0; i2 <= parsedCount - 0x2; i2 += 0x2) {
							result.add(new AbsoluteLine(values[i2], values[i2 + 1]));
						}
						break;
					case 0x48:
						for (int i2 = 0x0; i2 <= parsedCount - 0x1; ++i2) {
							result.add(new AbsoluteHorizontal(values[i2]));
						}
						break;
					case 0x56:
						for (int i2 = 0x0; i2 <= parsedCount - 0x1; ++i2) {
							result.add(new AbsoluteVertical(values[i2]));
						}
						break;
					case 0x43:
						for (int i2 = 0x0; i2 <= parsedCount - 0x6; i2 += 0x6) {
							result.add(new AbsoluteCubic(
									values[i2],
									values[i2 + 1],
									values[i2 + 2],
									values[i2 + 3],
									values[i2 + 4],
									values[i2 + 5]
							));
						}
						break;
					case 0x53:
						for (int i2 = 0x0; i2 <= parsedCount - 0x4; i2 += 0x4) {
							result.add(new AbsoluteSmoothCubic(values[i2], values[i2 + 1], values[i2 + 2], values[i2 + 3]));
						}
						break;
					case 0x51:
						for (int i2 = 0x0; i2 <= parsedCount - 0x4; i2 += 0x4) {
							result.add(new AbsoluteQuad(values[i2], values[i2 + 1], values[i2 + 2], values[i2 + 3]));
						}
						break;
					case 0x54:
						for (int i2 = 0x0; i2 <= parsedCount - 0x2; i2 += 0x2) {
							result.add(new AbsoluteSmoothQuad(values[i2], values[i2 + 1]));
						}
						break;
					case 0x41:
						for (int i2 = 0x0; i2 <= parsedCount - 0x7; i2 += 0x7) {
							// Arc flags are stored as floats and become true for any nonzero
							// value.
							result.add(new AbsoluteArc(
									values[i2],
									values[i2 + 1],
									values[i2 + 2],
									Float.compare(values[i2 + 3], 0.0f) != 0,
									Float.compare(values[i2 + 4], 0.0f) != 0,
									values[i2 + 5],
									values[i2 + 6]
							));
						}
						break;
					case 0x6D:
						if (parsedCount - 0x2 < 0) {
							break;
						}
						for (int i2 = 0x0; i2 <= parsedCount - 0x2; i2 += 0x2) {
							if (i2 == 0x0) {
								result.add(new RelativeMove(values[i2], values[i2 + 1]));
							} else {
								result.add(new RelativeLine(values[i2], values[i2 + 1]));
							}
						}
						break;
					case 0x6C:
						for (int i2 = 0x0; i2 <= parsedCount - 0x2; i2 += 0x2) {
							result.add(new RelativeLine(values[i2], values[i2 + 1]));
						}
						break;
					case 0x68:
						for (int i2 = 0x0; i2 <= parsedCount - 0x1; ++i2) {
							result.add(new RelativeHorizontal(values[i2]));
						}
						break;
					case 0x76:
						for (int i2 = 0x0; i2 <= parsedCount - 0x1; ++i2) {
							result.add(new RelativeVertical(values[i2]));
						}
						break;
					case 0x63:
						for (int i2 = 0x0; i2 <= parsedCount - 0x6; i2 += 0x6) {
							result.add(new RelativeCubic(values[i2], values[i2 + 1], values[i2 + 2], values[i2 + 3], values[i2 + 4], values[i2 + 5]));
						}
						break;
					case 0x73:
						for (int i2 = 0x0; i2 <= parsedCount - 0x4; i2 += 0x4) {
							result.add(new RelativeSmoothCubic(values[i2], values[i2 + 1], values[i2 + 2], values[i2 + 3]));
						}
						break;
					case 0x71:
						for (int i2 = 0x0; i2 <= parsedCount - 0x4; i2 += 0x4) {
							result.add(new RelativeQuad(values[i2], values[i2 + 1], values[i2 + 2], values[i2 + 3]));
						}
						break;
					case 0x74:
						for (int i2 = 0x0; i2 <= parsedCount - 0x2; i2 += 0x2) {
							result.add(new RelativeSmoothQuad(values[i2], values[i2 + 1]));
						}
						break;
					case 0x61:
						for (int i2 = 0x0; i2 <= parsedCount - 0x7; i2 += 0x7) {
							result.add(new RelativeArc(
									values[i2],
									values[i2 + 1],
									values[i2 + 2],
									Float.compare(values[i2 + 3], 0.0f) != 0,
									Float.compare(values[i2 + 4], 0.0f) != 0,
									values[i2 + 5],
									values[i2 + 6]
							));
						}
						break;
					default:
						// Logs the offending letter, then abandons the whole parse.
						PathDebug.logUnknownCommand(token, "Unknown command for: ");
						return null;
				}
			}
			// Resumes scanning just past the numbers of this command, or just past the letter for
			// a close-path command.
			i = currentIndex;
		}

		return result;
	}

	public final void writeBool(int fieldNumber, boolean value) {
		((CodedOutput)this.value).writeBool(fieldNumber, value);
	}

	/**
	 * With `useDelimited`, writes one length-delimited field (wire type 2) whose length is one
	 * byte per element, followed by raw 0/1 bytes; otherwise each element becomes its own tagged
	 * bool field. For example, three booleans packed give the tag, the length 3, and three bytes.
	 * The size loop unboxes each element, so a null element throws after the tag is written.
	 */
	public final void writeBoolList(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				((Boolean)values.get(i)).booleanValue();
				payloadSize += 1;
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeRawByte((byte)(((Boolean)values.get(i)).booleanValue() ? 1 : 0));
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeBool(fieldNumber, ((Boolean)values.get(i)).booleanValue());
			}
		}
	}

	public final void writeMessage(int fieldNumber, ByteData message) {
		((CodedOutput)this.value).writeMessage(fieldNumber, message);
	}

	/**
	 * Each message becomes a separate repeated field under the same number, in list order.
	 */
	public final void writeMessages(int fieldNumber, List messages) {
		for (int i = 0; i < messages.size(); ++i) {
			((CodedOutput)this.value).writeMessage(fieldNumber, (ByteData)messages.get(i));
		}
	}

	/**
	 * The double's raw IEEE bits are written as an 8-byte fixed field, so NaN payloads are kept
	 * bit for bit.
	 */
	public final void writeDouble(int fieldNumber, double value) {
		((CodedOutput)this.value).writeFixed64Field(Double.doubleToRawLongBits(value), fieldNumber);
	}

	/**
	 * Packed doubles take exactly 8 bytes each, so the length is known without encoding; two
	 * values give a length of 16.
	 */
	public final void writeDoubleList(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				((Double)values.get(i)).doubleValue();
				payloadSize += 8;
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed64NoTag(Double.doubleToRawLongBits(((Double)values.get(i)).doubleValue()));
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed64Field(Double.doubleToRawLongBits(((Double)values.get(i)).doubleValue()), fieldNumber);
			}
		}
	}

	/**
	 * Writes the field's tag with wire type 4, the same end marker `writeGroup` emits after a
	 * group's contents.
	 */
	public final void writeStartGroup(int fieldNumber) {
		((CodedOutput)this.value).writeTag(fieldNumber, 4);
	}

	public final void writeFixed32(int fieldNumber, int value) {
		((CodedOutput)this.value).writeInt32Field(fieldNumber, value);
	}

	/**
	 * Each completed task counts the latch in `value` down once, releasing its waiters when the
	 * count reaches zero.
	 */
	@Override
	public final void onComplete(Task task) {
		((CountDownLatch)value).countDown();
	}

	/**
	 * Varint sizes differ per value, so the length prefix is summed with `computeInt32SizeNoTag`
	 * before any element is written; the prefix has to equal the bytes that follow. Same encoding
	 * as `writeInt32s`.
	 */
	public final void writeInt32List(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				payloadSize += CodedOutput.computeInt32SizeNoTag(((Integer)values.get(i)).intValue());
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeInt32NoTag(((Integer)values.get(i)).intValue());
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeInt32Field(fieldNumber, ((Integer)values.get(i)).intValue());
			}
		}
	}

	/**
	 * Goes through `writeFixed32Field`, the same call `writeUInt32` makes.
	 */
	public final void writeEnum(int fieldNumber, int value) {
		((CodedOutput)this.value).writeFixed32Field(fieldNumber, value);
	}

	/**
	 * Packed fixed32 values take 4 bytes each; encoded the same way as `writeFixed32Values`.
	 */
	public final void writeFixed32List(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				((Integer)values.get(i)).intValue();
				payloadSize += 4;
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed32NoTag(((Integer)values.get(i)).intValue());
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed32Field(fieldNumber, ((Integer)values.get(i)).intValue());
			}
		}
	}

	/**
	 * Writes through `writeFixed64Field`, like `writeInt64Value`; note the value comes before the
	 * field number here.
	 */
	public final void writeInt64(long value, int fieldNumber) {
		((CodedOutput)this.value).writeFixed64Field(value, fieldNumber);
	}

	/**
	 * Packed 64-bit values take 8 bytes each, so five longs give a length prefix of 40.
	 */
	public final void writeFixed64List(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				((Long)values.get(i)).longValue();
				payloadSize += 8;
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed64NoTag(((Long)values.get(i)).longValue());
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed64Field(((Long)values.get(i)).longValue(), fieldNumber);
			}
		}
	}

	/**
	 * The float's raw bits go out as a 4-byte fixed field.
	 */
	public final void writeFloat(int fieldNumber, float value) {
		((CodedOutput)this.value).writeFixed32Field(fieldNumber, Float.floatToRawIntBits(value));
	}

	public final void writeFloatList(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				((Float)values.get(i)).floatValue();
				payloadSize += 4;
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed32NoTag(Float.floatToRawIntBits(((Float)values.get(i)).floatValue()));
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed32Field(fieldNumber, Float.floatToRawIntBits(((Float)values.get(i)).floatValue()));
			}
		}
	}

	/**
	 * A group has no length prefix: a start tag (wire type 3) opens it and an end tag (wire type
	 * 4) closes it, with the schema writing the body in between. The body goes through
	 * `out.owner`, the wrapper linked to this output by the `CodedOutput` constructor.
	 */
	public final void writeGroup(int fieldNumber, Object value, Schema schema) {
		CodedOutput out = (CodedOutput)this.value;
		Message group = (Message)value;
		out.writeTag(fieldNumber, 3);
		schema.writeTo(group, out.owner);
		out.writeTag(fieldNumber, 4);
	}

	public final void writeGroups(int fieldNumber, List values, Schema schema) {
		for (int i = 0; i < values.size(); ++i) {
			writeGroup(fieldNumber, values.get(i), schema);
		}
	}

	public final void writeSFixed32(int fieldNumber, int value) {
		((CodedOutput)this.value).writeInt32Field(fieldNumber, value);
	}

	/**
	 * Same packed or per-element varint encoding as `writeInt32List`.
	 */
	public final void writeInt32s(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				payloadSize += CodedOutput.computeInt32SizeNoTag(((Integer)values.get(i)).intValue());
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeInt32NoTag(((Integer)values.get(i)).intValue());
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeInt32Field(fieldNumber, ((Integer)values.get(i)).intValue());
			}
		}
	}

	/**
	 * Writes through `writeVarint64Field`, the same call `writeUInt64` makes.
	 */
	public final void writeFixed64(long value, int fieldNumber) {
		((CodedOutput)this.value).writeVarint64Field(value, fieldNumber);
	}

	/**
	 * Sizes are summed per element with `computeInt64SizeNoTag` so the length prefix precedes
	 * varint bodies of differing size.
	 */
	public final void writeInt64List(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				payloadSize += CodedOutput.computeInt64SizeNoTag(((Long)values.get(i)).longValue());
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeVarint64NoTag(((Long)values.get(i)).longValue());
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeVarint64Field(((Long)values.get(i)).longValue(), fieldNumber);
			}
		}
	}

	/**
	 * Each map entry becomes its own length-delimited field holding the key as field 1 and the
	 * value as field 2. The entry's size is computed first because the length prefix must precede
	 * the key and value bytes. An empty map writes nothing, and entries follow the map's iteration
	 * order.
	 */
	public final void writeMap(int fieldNumber, ValueHolder metadata, MapData mapData) {
		CodedOutput out = (CodedOutput)this.value;

		for (Iterator iter = mapData.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry)iter.next();
			out.writeTag(fieldNumber, 2);
			int entrySize = MapEntryUtil.computeSize(metadata, entry.getKey(), entry.getValue());
			out.writeVarint32NoTag(entrySize);
			Object key = entry.getKey();
			Object mapValue = entry.getValue();
			MapUtil.writeField(out, (KeyFieldType)metadata.keyType, 1, key);
			MapUtil.writeField(out, (ValueFieldType)metadata.valueType, 2, mapValue);
		}
	}

	/**
	 * The length prefix comes from `serializedSize(schema)` and must match what `schema.writeTo`
	 * then emits through `out.owner`, or readers lose their place in the stream.
	 */
	public final void writeMessageField(int fieldNumber, Object value, Schema schema) {
		CodedOutput out = (CodedOutput)this.value;
		Message message = (Message)value;
		out.writeTag(fieldNumber, 2);
		out.writeVarint32NoTag(message.serializedSize(schema));
		schema.writeTo(message, out.owner);
	}

	/**
	 * Each element is written as its own length-prefixed message under the same field number.
	 */
	public final void writeMessageFields(int fieldNumber, List values, Schema schema) {
		for (int i = 0; i < values.size(); ++i) {
			writeMessageField(fieldNumber, values.get(i), schema);
		}
	}

	public final void writeUInt32(int fieldNumber, int value) {
		((CodedOutput)this.value).writeFixed32Field(fieldNumber, value);
	}

	/**
	 * `VpnService.Builder.addAllowedApplication` throws `NameNotFoundException` for a package that
	 * isn't installed; it is rethrown as `AppNotFoundException` carrying the name and cause. A
	 * null name fails before the builder is touched.
	 */
	public final void addAllowedApplication2(String packageName) throws AppNotFoundException {
		Objects.requireNonNull(packageName);

		try {
			((VpnService.Builder)value).addAllowedApplication(packageName);
		} catch (PackageManager.NameNotFoundException notFoundException) {
			throw new AppNotFoundException(packageName, notFoundException);
		}
	}

	/**
	 * Same 4-bytes-per-element packed encoding as `writeFixed32List`.
	 */
	public final void writeFixed32Values(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				((Integer)values.get(i)).intValue();
				payloadSize += 4;
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed32NoTag(((Integer)values.get(i)).intValue());
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed32Field(fieldNumber, ((Integer)values.get(i)).intValue());
			}
		}
	}

	/**
	 * Sends a request over a binder, with the branch chosen by `type`: 0x1A sends the wrapped
	 * `Payload` through the client stub with transaction code 1, and any other tag sends a
	 * `GetCredentialRequest`. Parcel contents are written in the order the receiver reads them.
	 * Any throwable, checked ones included, escapes unchanged through `rethrow`.
	 */
	@Override
	public final void accept(Object client, Object callback) {
		try {
			switch (type) {
				case 0x1A -> {
					ClientWrapper clientWrapper = (ClientWrapper)client;
					ResultCallback resultCallback = (ResultCallback)callback;
					// The callback is wrapped in a binder stub so the remote side can report back
					// to `resultCallback`.
					ResultCallbackStub resultStub = new ResultCallbackStub(resultCallback, (byte)0x0);
					ClientStub clientStub = (ClientStub)clientWrapper.getClient();

					Payload payload = (Payload)this.value;

					Parcel parcel = clientStub.obtainParcel();
					parcel.writeStrongBinder(resultStub);
					PayloadCodec.write(parcel, payload);
					clientStub.transact(parcel, 1);
				}
				default -> {
					ResultCallback resultCallback = (ResultCallback)callback;
					GetCredentialRequest request = (GetCredentialRequest)this.value;
					ServiceClientWrapper clientWrapper = (ServiceClientWrapper)client;

					CredentialCallbackStub callbackStub = new CredentialCallbackStub(resultCallback);
					ServiceClient serviceClient = (ServiceClient)clientWrapper.getClient();
					RequestOptions requestOptions = new RequestOptions(-1, -1, 0, true);
					ApiMetadata metadata = new ApiMetadata(requestOptions, false);
					metadata.closed = false;
					ServiceBinderProxy binderProxy = (ServiceBinderProxy)serviceClient;

					// The credential parcel holds, in order, the interface token, the callback
					// binder, the request and the metadata; reordering them changes what the
					// service reads.
					Parcel parcel = Parcel.obtain();
					parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
					parcel.writeStrongBinder(callbackStub);
					ParcelCodec.write(parcel, request);
					ParcelCodec.write(parcel, metadata);
					Parcel reply = Parcel.obtain();
					try {
						binderProxy.remoteBinder.transact(1, parcel, reply, 0);
						// `readException` turns an exception recorded in the reply into a thrown
						// one; the `finally` recycles both parcels on success or failure.
						reply.readException();
					} finally {
						parcel.recycle();
						reply.recycle();
					}
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public final long readTimestamp() {
		return ((ChunkSource)value).readTimestamp();
	}

	public final void writeInt64Value(long value, int fieldNumber) {
		((CodedOutput)this.value).writeFixed64Field(value, fieldNumber);
	}

	/**
	 * `value` must be a `Uri`; it is wrapped as a tag-0xE `ValueHolder` with both other fields
	 * null.
	 */
	public final ValueHolder toUriRequest() {
		return new ValueHolder((Uri)this.value, null, null, (byte)0xE);
	}

	public final void writeInt64s(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				((Long)values.get(i)).longValue();
				payloadSize += 8;
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed64NoTag(((Long)values.get(i)).longValue());
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeFixed64Field(((Long)values.get(i)).longValue(), fieldNumber);
			}
		}
	}

	/**
	 * Wraps the held `IntentSender` with no fill-in intent and zero flag values.
	 */
	public final IntentRequest toIntentSenderRequest() {
		return new IntentRequest((IntentSender)this.value, null, 0, 0);
	}

	/**
	 * Zigzag encoding maps signed values to small unsigned ones before writing a varint: 0→0,
	 * -1→1, 1→2, -2→3. For -1, (-1<<1) is -2, (-1>>31) is -1, and -2 ^ -1 is 1.
	 */
	public final void writeSInt32(int fieldNumber, int value) {
		((CodedOutput)this.value).writeVarint32Field(fieldNumber, (value << 1) ^ (value >> 31));
	}

	/**
	 * Results are matched to senders in first-in, first-out order through `pollFirst`. The pending
	 * entry is consumed even when its fragment can't be found, and in that case the result is
	 * logged and dropped.
	 */
	@Override
	public final void onIntentSenderResult(Object result) {
		ActivityResult activityResult = (ActivityResult)result;
		FragmentHost fragmentHost = (FragmentHost)this.value;
		PendingIntentSender pendingSender = (PendingIntentSender)fragmentHost.pendingSenders.pollFirst();
		if (pendingSender == null) {
			Log.w(
					"FragmentManager",
					"No IntentSenders were started for " + this
			);
			return;
		}
		String who = pendingSender.fragmentId;
		int requestIndex = pendingSender.requestCode;
		Fragment fragment = fragmentHost.fragmentStore.findFragment(who);
		if (fragment == null) {
			Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
			return;
		}
		fragment.onActivityResult(requestIndex, activityResult.resultCode, activityResult.data);
	}

	/**
	 * Lengths are summed on zigzag sizes, and each value is zigzag-encoded the same way as in
	 * `writeSInt32` before its varint is written.
	 */
	public final void writeSInt32List(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				payloadSize += CodedOutput.computeSInt32SizeNoTag(((Integer)values.get(i)).intValue());
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				int value = ((Integer)values.get(i)).intValue();
				int zigzag = (value << 1) ^ (value >> 31);
				out.writeVarint32NoTag(zigzag);
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				int value = ((Integer)values.get(i)).intValue();
				int zigzag = (value << 1) ^ (value >> 31);
				out.writeVarint32Field(fieldNumber, zigzag);
			}
		}
	}

	/**
	 * Holding the controller's lock keeps the stored result and the ready check consistent with
	 * `onConnected` and `onConnectionSuspended`, which change the same fields.
	 */
	@Override
	public final void setConnectionResult(ConnectionResult connectionResult) {
		ConnectionController controller = (ConnectionController)this.value;
		ReentrantLock lock = controller.lock;
		lock.lock();

		try {
			controller.pendingResult = connectionResult;
			controller.notifyIfReady();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * 64-bit zigzag: -1 becomes 1 and 1 becomes 2, using a sign shift of 63.
	 */
	public final void writeSInt64(long value, int fieldNumber) {
		((CodedOutput)this.value).writeVarint64Field((value << 1) ^ (value >> 63), fieldNumber);
	}

	/**
	 * Builds a component graph from the held `Context`, throwing `IllegalStateException` when it
	 * is null. The graph's supplier fields are assigned and then read back through casts, so their
	 * assignment order matters: `appContextSupplier` and `scopeSupplier` must be set before the
	 * factories that read them. One `delegateProvider` is passed to several factories, so they all
	 * share the same store provider.
	 */
	public final ComponentGraph buildComponent() {
		Context context = (Context)value;
		if (context == null) {
			throw new IllegalStateException(
					Context.class.getCanonicalName() + " must be set"
			);
		}
		ComponentGraph componentGraph = new ComponentGraph();
		componentGraph.contextSupplier = DoubleCheck.provider(Contexts.CONTEXT);
		ContextProvider appContextProvider = new ContextProvider(context, (byte)0x3);
		componentGraph.appContextSupplier = appContextProvider;
		ContextProvider contextProvider = new ContextProvider(
				appContextProvider,
				(byte)0x0
		);
		componentGraph.dataSupplier = DoubleCheck.provider(
				new DelegateFactory(appContextProvider, contextProvider, (byte)0x0)
		);
		ContextProvider appContext = (ContextProvider)componentGraph.appContextSupplier;
		componentGraph.scopeSupplier = new ContextProvider(appContext, (byte)0x2);
		Provider sharedPreferencesProvider = DoubleCheck.provider(
				new ContextProvider(appContext, (byte)0x1)
		);
		DelegateFactory delegateFactory = new DelegateFactory(
				(ContextProvider)componentGraph.scopeSupplier,
				sharedPreferencesProvider,
				(byte)0x1
		);
		// This one provider fills the store slot and several argument slots of the factories
		// below.
		Provider delegateProvider = DoubleCheck.provider(delegateFactory);
		componentGraph.storeSupplier = delegateProvider;
		ClockHelper clockHelper = new ClockHelper((byte)0x1);
		FactoryN factoryN = new FactoryN(
				appContext,
				delegateProvider,
				clockHelper,
				(byte)0x0
		);
		Provider contextSupplier = (Provider)componentGraph.contextSupplier;
		Provider dataSupplier = (Provider)componentGraph.dataSupplier;
		DispatchFactory dispatchFactory = new DispatchFactory(
				contextSupplier,
				dataSupplier,
				factoryN,
				delegateProvider,
				delegateProvider
		);
		TransferFactory transferFactory = new TransferFactory(
				appContext,
				dataSupplier,
				delegateProvider,
				factoryN,
				contextSupplier,
				delegateProvider,
				delegateProvider
		);
		InitFactory initFactory = new InitFactory(
				contextSupplier,
				delegateProvider,
				factoryN,
				delegateProvider
		);
		FactoryN factoryN2 = new FactoryN(
				dispatchFactory,
				transferFactory,
				initFactory,
				(byte)0x1
		);
		// The final supplier combines the dispatch, transfer and init factories.
		componentGraph.componentSupplier = DoubleCheck.provider(factoryN2);
		return componentGraph;
	}

	/**
	 * 64-bit counterpart of `writeSInt32List`: sizes come from `computeSInt64SizeNoTag`, and
	 * values are zigzag-shifted by 63.
	 */
	public final void writeSInt64List(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				payloadSize += CodedOutput.computeSInt64SizeNoTag(((Long)values.get(i)).longValue());
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				long value = ((Long)values.get(i)).longValue();
				long zigzag = (value << 1) ^ (value >> 63);
				out.writeVarint64NoTag(zigzag);
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				long value = ((Long)values.get(i)).longValue();
				long zigzag = (value << 1) ^ (value >> 63);
				out.writeVarint64Field(zigzag, fieldNumber);
			}
		}
	}

	/**
	 * Both packed components must be greater than zero; a NaN fails as well, because `!(NaN > 0)`
	 * is true. Each axis is then clamped by its own tracker and the pair is packed again.
	 */
	public final long maximumVelocity(long velocity) {
		VelocityTracker tracker = (VelocityTracker)value;
		if (!(PackedVelocity.unpackX(velocity) > 0.0f) || !(PackedVelocity.unpackY(velocity) > 0.0f)) {
			ArgumentChecks.failWith("maximumVelocity should be a positive value. You specified=".concat(PackedVelocity.toPackedString(velocity)));
		}
		float x = ((AxisTracker)tracker.x).clamp(PackedVelocity.unpackX(velocity));
		return VelocityPacker.pack(x, ((AxisTracker)tracker.y).clamp(PackedVelocity.unpackY(velocity)));
	}

	/**
	 * Writes the tag with wire type 3, the group-start marker that `writeGroup` also writes.
	 */
	public final void writeStartGroupTag(int fieldNumber) {
		((CodedOutput)this.value).writeTag(fieldNumber, 3);
	}

	public final Chunk getChunk(long value) {
		// The long index is narrowed to int, which drops its high 32 bits; for example,
		// 0x1_0000_0005L looks up chunk 5.
		return ((ChunkSource)this.value).chunkAt((int)value);
	}

	public final void writeString(int fieldNumber, String value) {
		((CodedOutput)this.value).writeString(fieldNumber, value);
	}

	/**
	 * Each string is its own repeated field, in list order.
	 */
	public final void writeStrings(int fieldNumber, List values) {
		for (int i = 0; i < values.size(); ++i) {
			((CodedOutput)this.value).writeString(fieldNumber, (String)values.get(i));
		}
	}

	@Override
	public final Object awaitResult(boolean state, Continuation continuation) {
		return Contexts.awaitResult((InstalledApp)this.value, state, continuation);
	}

	public final void writeInt32(int fieldNumber, int value) {
		((CodedOutput)this.value).writeVarint32Field(fieldNumber, value);
	}

	/**
	 * `VpnService.Builder.establish` returns null when the app is not prepared as a VPN service,
	 * and that null is passed on to the caller instead of a connection.
	 */
	public final VpnConnection establishVpn() {
		ParcelFileDescriptor fd = ((VpnService.Builder)this.value).establish();
		if (fd != null) {
			return new VpnConnection(fd);
		}
		return null;
	}

	/**
	 * Sizes use `computeUInt32SizeNoTag` and values are written as varints without zigzag.
	 */
	public final void writeUInt32s(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				payloadSize += CodedOutput.computeUInt32SizeNoTag(((Integer)values.get(i)).intValue());
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeVarint32NoTag(((Integer)values.get(i)).intValue());
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeVarint32Field(fieldNumber, ((Integer)values.get(i)).intValue());
			}
		}
	}

	public final void writeUInt64(long value, int fieldNumber) {
		((CodedOutput)this.value).writeVarint64Field(value, fieldNumber);
	}

	public final RequestPolicy getOptions() {
		return (RequestPolicy)value;
	}

	/**
	 * Same varint64 encoding as `writeInt64List`.
	 */
	public final void writeInt64Values(int fieldNumber, List values, boolean useDelimited) {
		CodedOutput out = (CodedOutput)this.value;

		if (useDelimited) {
			out.writeTag(fieldNumber, 2);
			int payloadSize = 0;
			for (int i = 0; i < values.size(); ++i) {
				payloadSize += CodedOutput.computeInt64SizeNoTag(((Long)values.get(i)).longValue());
			}
			out.writeVarint32NoTag(payloadSize);

			for (int i = 0; i < values.size(); ++i) {
				out.writeVarint64NoTag(((Long)values.get(i)).longValue());
			}
		} else {
			for (int i = 0; i < values.size(); ++i) {
				out.writeVarint64Field(((Long)values.get(i)).longValue(), fieldNumber);
			}
		}
	}

	public final Subcomposition createSubcomposition(LayoutOwner layoutNode, NodeParams params, long value) {
		return ((SubcompositionSource)this.value).create(layoutNode, params, value);
	}

	/**
	 * A suspension after a successful connection is retried once: the controller is marked
	 * suspended and the retry handler is called without telling the delegate. A suspension while
	 * already suspended, or with no successful last result, clears the flag, forwards the cause to
	 * the delegate and drops both stored results. The `finally` releases the lock on the early
	 * return too.
	 */
	@Override
	public final void onConnectionSuspended(int cause) {
		ConnectionController controller = (ConnectionController)this.value;
		ReentrantLock lock = controller.lock;
		lock.lock();

		try {
			if (!controller.suspended) {
				ConnectionResult lastResult = controller.lastResult;
				if (lastResult != null && lastResult.isSuccess()) {
					controller.suspended = true;
					controller.retryHandler.retry(cause);
					return;
				}
			}
			controller.suspended = false;
			controller.delegate.onConnectionSuspended(cause);
			controller.lastResult = null;
			controller.pendingResult = null;
		} finally {
			lock.unlock();
		}
	}

	public final void stopScrolling() {
		((RemoteFragment)value).host.flushPending();
	}

	/**
	 * Connection hints accumulate: the first hint is stored as is, including a null one, and later
	 * ones are merged into it with `putAll`, so a repeated key takes its newest value. A success
	 * result is then recorded and readiness is checked under the same lock.
	 */
	@Override
	public final void onConnected(Bundle connectionHint) {
		ConnectionController controller = (ConnectionController)this.value;
		ReentrantLock lock = controller.lock;
		lock.lock();

		Bundle mergedHint;
		try {
			mergedHint = controller.bundle;
			if (mergedHint == null) {
				controller.bundle = connectionHint;
			} else if (connectionHint != null) {
				mergedHint.putAll(connectionHint);
			}
			controller.pendingResult = ConnectionResult.SUCCESS;
			controller.notifyIfReady();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public final String toString() {
		// Tag 13 shows the owner followed by the keys of its property map; any other tag falls
		// back to `Object.toString`.
		switch (type) {
			case 13 -> {
				PropertyOwner owner = (PropertyOwner)value;
				Map properties = (Map)Delegates.getValue(owner.map, PropertyOwner.PROPERTIES[0x0]);
				return owner + ": " + properties.keySet();
			}
		}

		return super.toString();
	}

	/**
	 * Passes the int to `ChunkSource.release`; no byte is written to a `CodedOutput` here.
	 */
	public final void writeRawByte(int value) {
		((ChunkSource)this.value).release(value);
	}

	/**
	 * Clears both axis trackers and zeroes the timestamp, so the next sample starts fresh.
	 */
	public final void resetVelocity() {
		VelocityTracker tracker = (VelocityTracker)value;
		((AxisTracker)tracker.x).reset();
		((AxisTracker)tracker.y).reset();
		tracker.timestamp = 0L;
	}

	public final void setResultValue(Object result) {
		((ResultSink)value).setResult(result);
	}

	public final void setResultException(Exception exception) {
		((ResultSink)value).setException(exception);
	}

	/**
	 * Writes a length-prefixed record to `output`. The prefix is the `DelimitedWriter`'s `number`,
	 * encoded as a varint into the encoder's buffer, flushed, and copied to a sink over the
	 * stream. The writer's body then follows through `writeTo`, so the prefix lands in the stream
	 * first.
	 */
	public final void writeDelimitedTo(FileOutputStream output) {
		DelimitedWriter delimitedWriter = (DelimitedWriter)value;
		Integer length = Integer.valueOf(delimitedWriter.number);
		FieldTypes.INT32.getClass();
		OutputSink sink = new OutputSink(output, new Timeout());
		Buffer source = new Buffer();
		CodedSizeEncoder encoder = new CodedSizeEncoder();
		encoder.headBuffer = new Buffer();
		encoder.tailBuffer = new Buffer();
		encoder.spare = new ByteStringBuilder();
		encoder.data = CodedSizeEncoder.EMPTY_BYTES;
		encoder.lazyField = Modifiers.lazy(LazyMode.NONE, new DefaultInitializer((byte)0x13));
		Modifiers.lazy(LazyMode.NONE, new EncoderInitializer(encoder, (byte)0x5));
		// the message is prefixed with its length as a varint
		int number = length.intValue();
		// Bytes needed by the varint, 7 bits per byte: below 128 takes 1, below 2^14 takes 2,
		// below 2^21 takes 3, below 2^28 takes 4, and larger ints take 5. Negative ints are sized
		// as sign-extended 64-bit values.
		int varintSize = number >= 0
				? ((number & 0xFFFFFF80) == 0 ? 1
				: ((number & 0xFFFFC000) == 0 ? 2
				: ((number & 0xFFE00000) == 0 ? 3
				: ((number & 0xF0000000) == 0 ? 4 : 5))))
				: CodedSizes.varint64Size((long)number);
		encoder.reserve(varintSize);
		// The position is lowered by `varintSize` and the bytes are written upward from there, so
		// the encoded prefix fills exactly the reserved span.
		int pos = encoder.position - varintSize;
		encoder.position = pos;
		if (number < 0) {
			long longValue = number;
			byte[] data;
			while (true) {
				data = (byte[])encoder.data;
				// The loop stops once no bits above the low 7 remain. A negative value is
				// sign-extended and shifted without sign, so all 64 bits are emitted before it
				// stops.
				if ((-128L & longValue) == 0L) {
					break;
				}
				data[pos] = (byte)(int)((longValue & 0x7FL) | 0x80L);
				++pos;
				longValue >>>= 7;
			}
			data[pos] = (byte)(int)longValue;
		} else {
			int tmp = number;
			byte[] data;
			while (true) {
				data = (byte[])encoder.data;
				if ((tmp & 0xFFFFFF80) == 0) {
					break;
				}
				// Each byte carries 7 bits with the high bit set to mark a following byte. For
				// example, 300 becomes 0xAC (44 | 0x80) and then 0x02.
				data[pos] = (byte)((tmp & 0x7F) | 0x80);
				++pos;
				tmp >>>= 7;
			}
			data[pos] = (byte)tmp;
		}
		encoder.flush();
		Buffer head = (Buffer)encoder.headBuffer;
		while (true) {
			// Copies the head buffer in chunks of at most 8192 bytes until the read returns -1,
			// passing each chunk to the sink.
			long read = head.read(source, 8192L);
			if (read == -1L) {
				break;
			}
			long count = source.size();
			if (count > 0) {
				sink.write(source, count);
			}
		}
		// Sends any bytes still left in `source` before the body is written.
		long count2 = source.size;
		if (count2 > 0) {
			sink.write(source, count2);
		}
		delimitedWriter.writeTo(output);
	}
}
