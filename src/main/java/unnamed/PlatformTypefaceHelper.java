/*
 * One class implements many small callback interfaces, and kind selects the behaviour in the
 * methods that switch on it: kind 5 versus any other value for state production, scheduling and
 * keys, and kinds 22, 24, 25 and 29 for toString. Methods that do not switch on kind behave the
 * same for every instance. It also holds static helpers for building platform typefaces, finding a
 * schedule's next upcoming time and parsing text.
 */
package unnamed;

import android.graphics.Typeface;

import com.lordalin.netcage.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.sequences.FilteringSequence;
import kotlin.sequences.TransformingSequence;

public final class PlatformTypefaceHelper implements LongCombiner, TypefaceLoader, ByteArrayCopier, IntIdentity, LazyPlugin, BindingFactory, ValueFactory, Countable, FontLoader, TypedKeyProvider, IdentityProvider {
	public final byte kind;

	public PlatformTypefaceHelper(byte kind) {
		this.kind = kind;
	}

   @Override
	public long combineLongs(long first, long second) {
      float a = FloatMath.mix(first, second);
		// The float's raw bits fill both 32-bit halves; for example, 1.0f, whose bits are
		// 0x3F800000, gives 0x3F8000003F800000. The mask stops the low half from sign-extending
		// over the high half.
		return (long)Float.floatToRawIntBits(a) << 32 | Float.floatToRawIntBits(a) & 4294967295L;
	}

   @Override
	public Typeface loadTypeface(FontWeight weight, int style) {
      return createTypeface((String)null, weight, style);
	}

   @Override
	public Typeface loadTypefaceFromFamily(FontFamilyRef family, FontWeight weight, int style) {
      return createTypeface(family.name, weight, style);
   }

	public static Typeface createTypeface(String name, FontWeight weight, int style) {
      // Style 0 with no family name and normal or bold weight returns the cached platform default
      // or default bold typeface.
      if (style == 0 && Identity.equal(weight, FontWeight.NORMAL) && (name == null || name.length() == 0)) {
         return Typeface.DEFAULT;
      } else if (style == 0 && Identity.equal(weight, FontWeight.BOLD) && (name == null || name.length() == 0)) {
			return Typeface.DEFAULT_BOLD;
		}
		Typeface base = name == null ? Typeface.DEFAULT : Typeface.create(name, 0);
      // The family is resolved by name first, and then the weight is applied; style 1 means
      // italic, and any other value means upright.
      return Typeface.create(base, weight.value, style == 1);
	}

   // Next upcoming time after "now": the first generated occurrence that is not on today's day, or any later entry time.
   public static Long nextTime(TimeSchedule schedule) {
      long now = schedule.now;
      DayKey today = schedule.dayOf(now);
      Instant instant = Instant.ofEpochMilli(now);
      ZoneId zone = schedule.zone;
      // Occurrences of every rule are generated for the day before now, in the schedule's zone.
      LocalDate date = instant.atZone(zone).toLocalDate().minusDays(1L);
      Iterable rules = schedule.rules;
      ArrayList occurrences = new ArrayList<>();
      for (TimeRule rule : (Iterable<TimeRule>)rules) {
         CollectionOps.addAll(Occurrences.forDate(rule, date, zone), occurrences);
      }
      IterableSequence sequence = new IterableSequence(occurrences, (byte)1);
      ValueMappers mapper = new ValueMappers((byte)18);
      TransformingSequence mapped = new TransformingSequence(sequence, mapper);
      SchedulePredicates predicate = new SchedulePredicates(schedule, (byte)0);
      ArrayList candidates = SequenceOps.toList(new FilteringSequence(mapped, true, predicate));
      // The mapped, filtered values are sorted and read as epoch-millisecond Longs.
      SortOps.sort(candidates);
      Iterator iterator = candidates.iterator();
      Object candidate;
      // Skips candidates on the same day key as now; candidate stays null when every candidate
      // falls on today or none exist.
      do {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }
         candidate = iterator.next();
      } while (Identity.equal(schedule.dayOf(((Number)candidate).longValue()), today));
      Long firstOccurrence = (Long)candidate;
      ListBuilder builder = ListFactory.newBuilder();
      Iterator entries = schedule.entries.iterator();
      while (entries.hasNext()) {
         // The day-pass end time of each entry that has one, plus the schedule's extra time, form
         // a second list, and only times strictly after now are kept.
         Number time = ((CagedApp)entries.next()).getDayPassUntil();
         if (time != null) {
            builder.add(Long.valueOf(time.longValue()));
         }
      }
      Number extraTime = schedule.extraTime;
      if (extraTime != null) {
         builder.add(Long.valueOf(extraTime.longValue()));
      }
      ListBuilder times = ListFactory.build(builder);
      ArrayList laterTimes = new ArrayList<>();
      ListIterator listIterator = times.listIterator(0);
      while (true) {
         ListBuilderIterator timesIterator = (ListBuilderIterator)listIterator;
         if (!timesIterator.hasNext()) {
            // Returns the smallest of the later times and the first occurrence. For example, later
            // times 900 and 1200 with occurrence 1000 give 900, and no later times with no
            // occurrence give null.
            return (Long)CollectionOps.minOrNull(CollectionOps.plus(laterTimes, ListFactory.ofNullable(firstOccurrence)));
         }
         Object time = timesIterator.next();
         if (((Number)time).longValue() > now) {
            laterTimes.add(time);
         }
      }
   }

   @Override
	public byte[] copyOfRange(byte[] original, int offset, int length) {
      byte[] copy = new byte[length];
      // Allocation throws NegativeArraySizeException for a negative length, and System.arraycopy
      // throws when offset plus length runs past the original.
      System.arraycopy(original, offset, copy, 0, length);
      return copy;
	}

   @Override
	public int identity(int value) {
      return value;
	}

   @Override
	public int count() {
      // Returns a fixed view-tag resource id, the same for every instance.
      return R.id.view_tree_navigation_event_dispatcher_owner;
	}

   @Override
	public int identityOf(int value) {
      return value;
	}

   public PropertyDescriptor resolveConstructorStubType(TypeConstructor ownerType, List typeParameters) {
      List parameters = ownerType.getParameters();
      TypeParameter firstParameter = (TypeParameter)CollectionOps.firstOrNull(parameters);
      // A reified first parameter maps each owner parameter's default type to the given type argument
      // at the same position; otherwise substitution goes by index.
      if (firstParameter != null && firstParameter.isReified()) {
         Iterable ownerParameters = ownerType.getParameters();
         // The capacity comes from the collection's size, falling back to 10 when the size is
         // unknown.
         ArrayList defaultTypes = new ArrayList<>(IterableOps.collectionSizeOrDefault(ownerParameters, 10));
         for (TypeParameter parameter : (Iterable<TypeParameter>)ownerParameters) {
            defaultTypes.add(parameter.getDefaultType());
         }
         Map map = MapOps.toMap(CollectionOps.zip(defaultTypes, typeParameters));
         return new MapTypeSubstitutor(map, (byte)1);
      } else {
         // Parameters and type arguments are matched by position in the two arrays.
         return new IndexedTypeSubstitutor((TypeParameter[])parameters.toArray(new TypeParameter[0]), (TypeProjection[])typeParameters.toArray(new TypeProjection[0]), false);
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 22:
            {
               int hashCode = this.hashCode();
               // The radix is checked and the hash is written in hex; for example, hash 255 gives
               // CreationExtras.Key@ff<ExtrasValue>.
               RadixChecks.checkRadix(16);
               return "CreationExtras.Key@" + Integer.toString(hashCode, 16) + "<" + ReflectionSupport.factory.getOrCreateKotlinClass(ExtrasValue.class).getSimpleName() + ">";
            }
         case 24:
            return "SharingStarted.Eagerly";
         case 25:
            return "ReusedSlotId";
         case 29:
            {
               int hashCode = this.hashCode();
               RadixChecks.checkRadix(16);
               // Same format as kind 22, but naming String as the value type.
               return "CreationExtras.Key@" + Integer.toString(hashCode, 16) + "<" + ReflectionSupport.factory.getOrCreateKotlinClass(String.class).getSimpleName() + ">";
            }
         default:
            return super.toString();
      }
   }

	public static ParsedText fromText(String content) {
		ParserOptions DEFAULT_OPTIONS = Parsers.DEFAULT_OPTIONS;
      StringInput input = new StringInput();
      input.setText(content);
		// The text is wrapped in a StringInput and parsed with the flag false.
		return Parsers.parse(input, false);
	}

   @Override
	public void schedule(Object state, ClientScope scope) {
      switch (this.kind) {
         case 5:
            {
               // Kind 5 expects a ProducedValue and intercepts at the first dispatcher phase; any
               // other kind expects a ProducedState and captures the scope at the second phase,
               // and a state of the wrong type throws ClassCastException.
               ProducedValue value = (ProducedValue)state;
               scope.pipeline.intercept(CoroutineDispatchers.FIRST, new LaunchBlock(value, null));
               return;
            }
         default:
            {
               ProducedState producedState = (ProducedState)state;
               scope.pipeline.intercept(CoroutineDispatchers.SECOND, new LaunchBlockScoped(producedState, scope, null));
               return;
            }
      }
	}

   @Override
	public Object createState(VerticalPadding scope) {
      // Must use the same kind as schedule and getKey, or the cast in schedule fails. Kinds other
      // than 5 invoke the scope with an empty slot before returning a fresh state.
      switch (this.kind) {
         case 5:
            return new ProducedValue(scope);
         default:
            scope.invoke(new ComposerEmptySlot((byte)10));
            return new ProducedState();
      }
	}

   @Override
   public ModuleFragment createModuleFragment(App app, Object config) {
      Object typedConfig = config;
      // The config is passed through untyped along with the app.
      return new _Declarations(typedConfig, app);
   }

   @Override
   public Deserializer createDeserializer(String name) {
      // Every name maps to the same empty deserializer.
      return NoDeserializer.INSTANCE;
   }

   @Override
   public Key getKey() {
      switch (this.kind) {
         case 5:
            return ProducedValue.KEY;
         default:
            return ProducedState.KEY;
      }
   }

   @Override
   public ValueType getType() {
      // Always throws, so callers must not ask this instance for a value type.
      throw new IllegalStateException("This method should not be called");
   }
}
