/*
 * Bundles many small service objects into one final class. Each public constant is an instance
 * whose variant code picks, inside each switch, which behaviour its interface methods run. Variant
 * 22 (REFLECT_TYPE_CONTEXT) answers type-checker questions directly over reflection types, while
 * the default branches of those methods pass the same questions to ErrorReason's classic-type
 * helpers. Variants 1, 7, 13, 15 and the default branch size and write protobuf-style values, and
 * for map entries the sizing call must run before the write call because it leaves data in the
 * MarshalerContext that the write reads back. Static helpers render reflected functions, lambdas
 * and types as Kotlin-style source text and convert JVM type descriptors to and from JvmType
 * trees.
 */
package unnamed;

import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class SharedSingletons
    implements NeighborSource,
        ValueMarshaler,
        FunctionAvailability,
        CancelHandle,
        KeyValueMarshaler,
        ProcessorComponent,
        TypeCheckerContext,
        ClassicTypeContext {
  // Lazily resolved Member.getParameters() / Parameter.getName() pair.
  public static ParameterNameMethods parameterNameMethods;

  /**
   * Each constant carries its own variant code; methods with a case for that code run it, and
   * every other method runs its default branch for this instance.
   */
  public static final SharedSingletons DESCRIPTOR_NEIGHBORS = new SharedSingletons((byte) 0);
  public static final SharedSingletons DOUBLE_MARSHALER = new SharedSingletons((byte) 1);
  public static final SharedSingletons STRING_MARSHALER = new SharedSingletons((byte) 2);
  public static final SharedSingletons EMPTY_ATTRIBUTES = new SharedSingletons((byte) 3);
  public static final SharedSingletons SCOPE_LOGS_MARSHALER = new SharedSingletons((byte) 4);
  public static final SharedSingletons ATTRIBUTE_VALUE_MARSHALER = new SharedSingletons((byte) 5);
  public static final SharedSingletons NO_OP_CANCEL = new SharedSingletons((byte) 6);
  public static final SharedSingletons LONG_MARSHALER = new SharedSingletons((byte) 7);
  public static final SharedSingletons SUPERTYPE_NEIGHBORS = new SharedSingletons((byte) 8);
  public static final SharedSingletons CLASSIC_TYPE_CONTEXT = new SharedSingletons((byte) 9);
  public static final SharedSingletons UNANNOTATED_FUNCTIONS = new SharedSingletons((byte) 10);
  public static final SharedSingletons LAZY_NEIGHBORS = new SharedSingletons((byte) 11);
  public static final SharedSingletons KEY_VALUE_MARSHALER = new SharedSingletons((byte) 13);
  public static final SharedSingletons NULL_CUSTOMIZER = new SharedSingletons((byte) 14);
  public static final SharedSingletons LOG_RECORD_MARSHALER = new SharedSingletons((byte) 15);
  public static final SharedSingletons UNSUPPORTED_DETAILS = new SharedSingletons((byte) 16);
  public static final SharedSingletons NOOP_ATTRIBUTES_PROCESSOR = new SharedSingletons((byte) 17);
  public static final SharedSingletons NOOP_TEXT_MAP_PROPAGATOR = new SharedSingletons((byte) 18);
  public static final SharedSingletons ALL_FUNCTIONS = new SharedSingletons((byte) 19);
  public static final SharedSingletons NO_OP_RESET = new SharedSingletons((byte) 20);
  public static final SharedSingletons NULL_OVERRIDE = new SharedSingletons((byte) 21);
  public static final SharedSingletons REFLECT_TYPE_CONTEXT = new SharedSingletons((byte) 22);
  public static final SharedSingletons NO_OP_RECORDER = new SharedSingletons((byte) 24);
  public static final SharedSingletons NO_OP_STUB_CHECK = new SharedSingletons((byte) 25);
  public static final SharedSingletons EMPTY_HANDLER = new SharedSingletons((byte) 27);
  public static final SharedSingletons IDLE_HANDLER = new SharedSingletons((byte) 28);
  public static final SharedSingletons PASSIVE_HANDLER = new SharedSingletons((byte) 29);

  // Selects which behaviour of the shared implementation this instance uses.
  public final byte variant;

  /**
   * Any byte is accepted; a code with no matching case, such as 99, makes every switching method
   * run its default branch.
   */
  public SharedSingletons(byte variant) {
    this.variant = variant;
  }

  /**
   * Keeps the instance and extension-receiver parameters from getAllParameters in their original
   * order, then renders the first as "Type." and the second as "(Type.)". When only one receiver
   * is present it is the first, so a plain extension function gets "Type." with no parentheses;
   * with no receivers nothing is appended.
   */
  public static void appendReceivers(StringBuilder builder, ReflectCallable callable) {
    Iterable parameters = ((CallableImpl) callable).getAllParameters();
    ArrayList receivers = new ArrayList<>();
    for (Object parameter : parameters) {
      ReflectParameter reflectParameter = (ReflectParameter) parameter;
      if (reflectParameter.getKind() != ParameterKind.INSTANCE
          && reflectParameter.getKind() != ParameterKind.EXTENSION_RECEIVER) {
        continue;
      }
      receivers.add(parameter);
    }
    ReflectParameter dispatchReceiver = (ReflectParameter) ListUtils.getOrNull(0, receivers);
    if (dispatchReceiver != null) {
      builder.append(renderType(dispatchReceiver.getType(), false));
      builder.append(".");
    }
    ReflectParameter extensionReceiver = (ReflectParameter) ListUtils.getOrNull(1, receivers);
    if (extensionReceiver != null) {
      builder.append("(");
      builder.append(renderType(extensionReceiver.getType(), false));
      builder.append(".");
      builder.append(")");
    }
  }

  /**
   * Wraps each argument string as a constructor method descriptor with a void return, keeping
   * order; for example "I" becomes "<init>(I)V" and "" becomes "<init>()V". An empty argument list
   * yields an empty array.
   */
  public static String[] constructorDescriptors(String... parameterLists) {
    ArrayList descriptors = new ArrayList<>(parameterLists.length);
    int length = parameterLists.length;
    for (int index = 0; index < length; index++) {
      descriptors.add("<init>(" + parameterLists[index] + ")V");
    }
    return (String[]) descriptors.toArray(new String[0]);
  }

  /**
   * Reads one JVM type descriptor by its first character: a primitive descriptor letter gives
   * JvmPrimitive, 'V' gives JvmPrimitive with a null primitive (the void marker that jvmDescriptor
   * turns back into "V"), '[' recurses on the rest as the element type, and anything else is taken
   * as an object type whose first and last characters are dropped. For example
   * "[Ljava/lang/String;" becomes JvmArray(JvmObject("java/lang/String")). An empty descriptor
   * fails at charAt(0) with StringIndexOutOfBoundsException.
   */
  public static JvmType parseJvmType(String descriptor) {
    char first = descriptor.charAt(0);
    JvmPrimitiveType[] primitives = JvmPrimitiveType.values();
    JvmPrimitiveType primitive = null;
    // Primitives are matched before 'V' is checked, and only the first character of each candidate
    // descriptor is compared.
    for (JvmPrimitiveType candidate : primitives) {
      if (candidate.descriptor.charAt(0) == first) {
        primitive = candidate;
        break;
      }
    }
    if (primitive != null) {
      return new JvmPrimitive(primitive);
    }
    if (first == 'V') {
      return new JvmPrimitive(null);
    }
    if (first == '[') {
      return new JvmArray(parseJvmType(descriptor.substring(1)));
    }
    if (first == 'L') {
      CharSequenceUtils.endsWith(descriptor, ';');
    }
    return new JvmObject(descriptor.substring(1, descriptor.length() - 1));
  }

  private final void recordSubtype(SimpleTypeRef type, TypeConstructorRef constructor) {}

  private final void recordSupertype(SimpleTypeRef type, TypeConstructorRef constructor) {}

  /**
   * Builds "owner.member" strings in argument order; the LinkedHashSet drops duplicates and keeps
   * first-insertion order, so ("A", "x", "x") gives just "A.x".
   */
  public static LinkedHashSet prefixedMembers(String owner, String... members) {
    LinkedHashSet result = new LinkedHashSet<>();
    for (String member : members) {
      result.add(new StringBuilder(owner).append('.').append(member).toString());
    }
    return result;
  }

  /**
   * Prefixes the owner with "java/lang/" before joining, so ("String", "length()I") yields
   * "java/lang/String.length()I"; the varargs array is copied before it is passed on.
   */
  public static LinkedHashSet javaLangMembers(String owner, String... members) {
    return prefixedMembers("java/lang/".concat(owner), Arrays.copyOf(members, members.length));
  }

  /**
   * Same as javaLangMembers with "java/util/", so ("List", "size()I") yields
   * "java/util/List.size()I".
   */
  public static LinkedHashSet javaUtilMembers(String owner, String... members) {
    return prefixedMembers("java/util/".concat(owner), Arrays.copyOf(members, members.length));
  }

  private final void recordSimple(SimpleTypeRef type) {}

  /**
   * Produces a one-line signature in this order: context parameters, "fun ", receivers, the
   * rendered name, the value-parameter types joined inside parentheses, and ": " followed by the
   * return type. A member extension therefore reads like "fun Outer.(Ext.)name(...): R".
   */
  public static String renderFunction(ReflectFunction function) {
    StringBuilder builder = new StringBuilder();
    appendContextParameters(builder, function);
    builder.append("fun ");
    appendReceivers(builder, function);
    appendName(builder, function.getName());
    ListUtils.joinTo(
        CallableHelpers.valueParameterTypes(function),
        builder,
        ", ",
        "(",
        ")",
        Renderers.FUNCTION_PARAMETER,
        48);
    return builder.append(": ").append(renderType(function.getReturnType(), false)).toString();
  }

  /**
   * Renders a lambda signature as an optional receiver type followed by ".", then the
   * value-parameter types in parentheses, " -> " and the return type; unlike renderFunction it has
   * no name, context parameters or dispatch receiver.
   */
  public static String renderLambda(LambdaSignature lambda) {
    StringBuilder builder = new StringBuilder();
    Iterator iterator = lambda.getParameters().iterator();
    Object receiver = null;
    Object candidate = null;
    boolean found = false;
    // Only a single extension receiver parameter is rendered.
    while (true) {
      if (!iterator.hasNext()) {
        if (found) {
          receiver = candidate;
        }
        break;
      }
      Object next = iterator.next();
      if (((ReflectParameter) next).getKind() != ParameterKind.EXTENSION_RECEIVER) {
        continue;
      }
      // A second extension receiver ends the scan before candidate is copied into receiver, so two
      // receivers render as no receiver at all; exactly one is copied only when the iterator runs
      // out.
      if (found) {
        break;
      }
      found = true;
      candidate = next;
    }
    ReflectParameter extensionReceiver = (ReflectParameter) receiver;
    if (extensionReceiver != null) {
      builder.append(renderType(extensionReceiver.getType(), false));
      builder.append(".");
    }
    ListUtils.joinTo(
        CallableHelpers.valueParameterTypes(lambda),
        builder,
        ", ",
        "(",
        ")",
        Renderers.LAMBDA_PARAMETER,
        48);
    return builder.append(" -> ").append(renderType(lambda.getReturnType(), false)).toString();
  }

  /**
   * Renders a class reference with its type arguments and works outwards for inner classes. When
   * the arguments outnumber the class's own type parameters and the Java class has a declaring
   * class, the surplus belongs to the outer class. For Outer<A>.Inner<B> with arguments [B, A],
   * Inner has one parameter, so the outer call gets drop(1) = [A] and prints "Outer<A>", then
   * ".Inner" and take(1) = [B] give "Outer<A>.Inner<B>". The outer part is always rendered
   * non-nullable, so "?" can only follow the innermost arguments.
   */
  public static void appendClassType(
      StringBuilder builder,
      ReflectClass klass,
      QualifiedClassName className,
      List arguments,
      boolean nullable,
      boolean raw) {
    if (klass.getTypeParameters().size() < arguments.size()
        && ParcelWriter.toJavaClass(klass).getDeclaringClass() != null) {
      Class declaringClass = ParcelWriter.toJavaClass(klass).getDeclaringClass();
      appendClassType(
          builder,
          Reflections.FACTORY.classFor(declaringClass),
          className.outer(),
          ListUtils.drop(klass.getTypeParameters().size(), arguments),
          false,
          raw);
      builder.append(".");
      builder.append(NameRendering.renderName(className.shortName()));
    } else {
      // Without a declaring class, the whole class name is printed at once, and any arguments
      // beyond the parameter count are cut off by take below.
      builder.append(NameRendering.renderClassName(className));
    }
    appendArguments(
        builder, ListUtils.take(arguments, klass.getTypeParameters().size()), nullable, raw);
  }

  public static String renderType(ReflectType type, boolean raw) {
    AbstractReflectType impl = (AbstractReflectType) type;
    if (impl.isRawType()) {
      // The raw flag travels to the lower bound and from there to appendArguments, where
      // ArgumentRenderer receives it.
      return renderType(impl.getLowerBound(), true);
    }
    AbstractReflectType lower = impl.getLowerBound();
    AbstractReflectType upper = impl.getUpperBound();
    if (lower != null && upper != null) {
      String lowerText = renderTypeDefault(lower);
      String upperText = renderTypeDefault(upper);
      // Compact forms, traced on bound texts: "String" with "String?" matches here after "?" is
      // removed from the upper text, giving "String!". "List<String?>" with "List<String?>?" fails
      // this test but passes the next one, giving "List<String?>!". "() -> Unit" with "(() ->
      // Unit)?" reaches the parenthesised case and gives "(() -> Unit)!".
      if (Identity.areEqual(lowerText, StringReplaceUtils.replace(upperText, "?", ""))) {
        return StringReplaceUtils.replace(upperText, "?", "!");
      }
      if (StringReplaceUtils.endsWith(upperText, "?", false) && (lowerText + "?").equals(upperText)) {
        return lowerText + "!";
      }
      if (("(" + lowerText + ")?").equals(upperText)) {
        return DynamicStringResources.concat("(", lowerText, ")!");
      }
      // When no compact form fits, renderFlexibleOrNull is tried with two FlexibleNameRenderer
      // variants; only a null result falls back to the explicit "(lower..upper)" range.
      String rendered =
          Identity.renderFlexibleOrNull(
              lowerText,
              upperText,
              new FlexibleNameRenderer(lowerText, (byte) 0),
              new FlexibleNameRenderer(lowerText, (byte) 1),
              Renderers.FLEXIBLE_TYPE);
      if (rendered == null) {
        return "(" + lowerText + ".." + upperText + ")";
      }
      return rendered;
    }
    StringBuilder builder = new StringBuilder();
    ReflectType abbreviation = impl.getAbbreviation();
    if (abbreviation != null) {
      builder.append(abbreviation);
      builder.append(" /* = ");
    }
    ReflectClassifier classifier = type.getClassifier();
    // A type parameter prints its name followed by "?" when marked nullable, or by " & Any" when
    // definitely not null; the nullable mark is checked first and wins when both hold.
    if (classifier instanceof ReflectTypeParameter) {
      appendName(builder, ((ReflectTypeParameter) classifier).getName());
      if (type.isMarkedNullable()) {
        builder.append("?");
      } else if (impl.isDefinitelyNotNull()) {
        builder.append(" & Any");
      }
    } else if (classifier instanceof ReflectClass) {
      ReflectClass klass = (ReflectClass) classifier;
      QualifiedClassName className;
      // Nothing gets its fixed name. Other classes prefer the mapped classifier's name, and when
      // that yields no name, the Java class name of the ReflectClassImpl is used.
      if (impl.isNothing()) {
        className = NothingNames.NOTHING_CLASS_NAME;
      } else {
        ReflectClass mapped = impl.getMappedClassifier();
        String name = (mapped == null ? klass : mapped).getClassNameOrNull();
        if (name != null) {
          className = new QualifiedClassName(name);
        } else {
          className = null;
        }
      }
      if (className == null) {
        className = new QualifiedClassName(((ReflectClassImpl) klass).javaClass.getName());
      }
      // Only plain function types without star arguments get arrow notation. The last type
      // argument is the return type and the rest are parameters, so arguments [A, B, R] print as
      // "(A, B) -> R". "suspend " is prefixed for suspend function types, and a nullable one is
      // wrapped as "((A, B) -> R)?".
      if (className.startsWith(BuiltinNames.FUNCTION_PACKAGE)
          && Identity.areEqual(SharedHelpers.functionKindOf(className), FunctionKinds.FUNCTION)
          && !type.getArguments().contains(ReflectProjection.STAR)) {
        if (impl.isMarkedNullable()) {
          builder.append("(");
        }
        if (impl.isSuspendFunction()) {
          builder.append("suspend ");
        }
        List parameterTypes = ListUtils.dropLast(1, impl.getArguments());
        List annotations = impl.getAnnotations();
        boolean extensionFunction = false;
        for (Annotation annotation : (List<Annotation>) annotations) {
          if (annotation instanceof ExtensionFunctionAnnotation) {
            extensionFunction = true;
            break;
          }
        }
        // With an ExtensionFunctionAnnotation and arguments [A, B, R], A becomes the receiver and
        // the output is "A.(B) -> R"; without any parameter types the annotation is ignored. These
        // arguments are appended through their own toString, not through renderType.
        if (extensionFunction && !parameterTypes.isEmpty()) {
          // The first parameter type is the receiver of an extension function type.
          builder.append(ListUtils.first(parameterTypes));
          builder.append(".");
          ListUtils.joinTo(
              ListUtils.drop(1, parameterTypes), builder, null, "(", ") -> ", null, 114);
        } else {
          ListUtils.joinTo(parameterTypes, builder, null, "(", ") -> ", null, 114);
        }
        builder.append(ListUtils.last(impl.getArguments()));
        if (impl.isMarkedNullable()) {
          builder.append(")?");
        }
      } else {
        appendClassType(builder, klass, className, type.getArguments(), type.isMarkedNullable(), raw);
      }
    } else if (classifier instanceof AliasClassifier) {
      // Alias classifiers print their qualified name segment by segment, joined with ".", then
      // their arguments and nullability in the same way as a class.
      QualifiedClassName aliasName = ((AliasClassifier) classifier).alias.qualifiedName;
      ListUtils.joinTo(
          QualifiedClassName.segmentsOf(aliasName), builder, ".", null, null, Renderers.NAME_SEGMENT, 60);
      appendArguments(builder, type.getArguments(), type.isMarkedNullable(), raw);
    } else {
      // Any other classifier kind prints the placeholder "???" instead of failing.
      builder.append("???");
    }
    if (impl.getAbbreviation() != null) {
      builder.append(" */");
    }
    return builder.toString();
  }

  public static String renderTypeDefault(ReflectType type) {
    return renderType(type, false);
  }

  /**
   * Wraps non-empty arguments in angle brackets using ArgumentRenderer with the raw flag, then
   * adds "?" when nullable; an empty list with nullable true yields just "?".
   */
  public static void appendArguments(
      StringBuilder builder, List arguments, boolean nullable, boolean raw) {
    if (!arguments.isEmpty()) {
      ListUtils.joinTo(arguments, builder, null, "<", ">", new ArgumentRenderer(raw), 50);
    }
    if (nullable) {
      builder.append("?");
    }
  }

  /**
   * Always throws ReflectionException naming the receiver, so callers follow it with throw null,
   * which is never reached and only ends the branch.
   */
  public static void failNotSupported(Object receiver) {
    throw new ReflectionException(
        "This method should not be called on "
            + receiver
            + " with a new kotlin-reflect implementation. Please file an issue at https://kotl.in/issue",
        0);
  }

  /**
   * Inverse of parseJvmType: arrays add one "[" per level, a null primitive stands for void and
   * prints "V", and object types are wrapped as "L" + internal name + ";". Any other JvmType
   * subtype reaches noBranchMatched.
   */
  public static String jvmDescriptor(JvmType type) {
    if (type instanceof JvmArray) {
      return "[".concat(jvmDescriptor(((JvmArray) type).elementType));
    }
    if (type instanceof JvmPrimitive) {
      JvmPrimitiveType primitive = ((JvmPrimitive) type).primitive;
      if (primitive != null) {
        return primitive.descriptor;
      }
      return "V";
    }
    if (type instanceof JvmObject) {
      return DynamicStringResources.finish(
          new StringBuilder("L"), ((JvmObject) type).internalName, ';');
    }
    WhenGuards.noBranchMatched();
    return null;
  }

  /**
   * Collects only CONTEXT-kind parameters and, when there are any, prints them as "context(...) "
   * through Renderers.CONTEXT_PARAMETER; with none, nothing at all is appended.
   */
  public static void appendContextParameters(StringBuilder builder, ReflectCallable callable) {
    Iterable parameters = callable.getParameters();
    ArrayList contextParameters = new ArrayList<>();
    for (Object parameter : parameters) {
      if (((ReflectParameter) parameter).getKind() == ParameterKind.CONTEXT) {
        contextParameters.add(parameter);
      }
    }
    if (contextParameters.isEmpty()) {
      return;
    }
    ListUtils.joinTo(
        contextParameters, builder, null, "context(", ") ", Renderers.CONTEXT_PARAMETER, 50);
  }

  public static void appendName(StringBuilder builder, String name) {
    builder.append(NameRendering.renderName(NameFactory.identifier(name)));
  }

  /**
   * For reflection types, only captured type constructors are non-denotable; every other
   * constructor counts as denotable.
   */
  @Override
  public final boolean isDenotable(TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.isDenotable(constructor);
      case 22:
        return !(constructor instanceof ReflectCapturedConstructor);
    }
  }

  @Override
  public final TypeRef makeNullable(TypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.makeNullable(this, type);
      case 22:
        return ((AbstractReflectType) type).makeNullableAsSpecified(true);
    }
  }

  @Override
  public final TypeConstructorRef typeConstructor(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.typeConstructor(type);
      case 22:
        {
          TypeConstructorRef constructor;
          if (type instanceof CapturedReflectType) {
            constructor = ((CapturedReflectType) type).constructor;
          } else {
            AbstractReflectType impl = (AbstractReflectType) type;
            if (impl.isNothing()) {
              constructor = NothingClasses.NOTHING_CLASS;
            } else {
              ReflectClassifier classifier = impl.getClassifier();
              JavaClassHolder holder =
                  classifier instanceof ReflectClassImpl ? (ReflectClassImpl) classifier : null;
              if (holder != null) {
                // Arrays of reference types all map to Array<Any>.
                Class componentType = holder.getJavaClass().getComponentType();
                // For String[] the component type String is not primitive, so the result is the
                // Object[] class; for int[] the component is primitive, and the array's own mapped
                // classifier or classifier is used.
                if (componentType != null && !componentType.isPrimitive()) {
                  return (TypeConstructorRef) Reflections.FACTORY.classFor(Object[].class);
                }
              }
              ReflectClassifier mapped = impl.getMappedClassifier();
              if (mapped == null) {
                mapped = impl.getClassifier();
              }
              constructor = (TypeConstructorRef) mapped;
            }
          }
          return constructor;
        }
    }
  }

  @Override
  public final boolean isErrorType(TypeRef type) {
    switch (variant) {
      case 22:
        {
          if (type instanceof AbstractReflectType
              && ((AbstractReflectType) type).getClassifier() instanceof ErrorClass) {
            return true;
          }
          WrappedKotlinType wrapped =
              type instanceof WrappedKotlinType ? (WrappedKotlinType) type : null;
          if (wrapped != null) {
            CompilerType kotlinType = wrapped.kotlinType;
            if (kotlinType != null && ComposedModifierChain.isError(kotlinType)) {
              return true;
            }
          }
          return false;
        }
      default:
        return ErrorReason.isErrorType(type);
    }
  }

  @Override
  public final CaptureMode captureStatus(CapturedTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.captureStatus(type);
      case 22:
        return CaptureMode.FOR_SUBTYPING;
    }
  }

  @Override
  public final boolean hasFlexibleNullability(TypeRef type) {
    switch (variant) {
      case 22:
        return ((ReflectType) lowerBoundIfFlexible(type)).isMarkedNullable()
                == ((ReflectType) upperBoundIfFlexible(type)).isMarkedNullable()
            ? false
            : true;
      default:
        return ErrorReason.isMarkedNullable(lowerBoundIfFlexible(type))
                == ErrorReason.isMarkedNullable(upperBoundIfFlexible(type))
            ? false
            : true;
    }
  }

  /**
   * Returns the type itself, cast, when it is a reflection type flagged definitely-not-null, and
   * null otherwise; callers treat the null as false.
   */
  public final DefinitelyNotNullRef asReflectDefinitelyNotNull(SimpleTypeRef type) {
    if (type instanceof AbstractReflectType && ((AbstractReflectType) type).isDefinitelyNotNull()) {
      return (DefinitelyNotNullRef) type;
    }
    return null;
  }

  @Override
  public final boolean isDefinitelyNotNullType(TypeRef type) {
    switch (variant) {
      default:
        {
          ClassicSimpleType simple = ErrorReason.asSimpleType(type);
          return (simple != null ? ErrorReason.asDefinitelyNotNull(simple) : null) != null;
        }
      case 22:
        {
          SimpleTypeRef simple = asSimpleType(type);
          return (simple != null ? asReflectDefinitelyNotNull(simple) : null) != null;
        }
    }
  }

  @Override
  public final ClassicSimpleType asSimpleKotlinType(CompilerType type) {
    return ErrorReason.asSimpleType(type);
  }

  @Override
  public final int valueSize(Object value, MarshalerContext context) {
    switch (variant) {
      case 1:
        {
          Double number = (Double) value;
          return AnyValueFields.DOUBLE_VALUE.tagSize + 8;
        }
      case 7:
        {
          Long number = (Long) value;
          return CodedSizes.varLongSize(number) + AnyValueFields.INT_VALUE.tagSize;
        }
      case 13:
        {
          KeyValueEntry entry = (KeyValueEntry) value;
          String key = entry.key;
          int keySize = !key.isEmpty() ? MarshalSizes.stringSize(KeyValueFields.KEY, key, context) : 0;
          return MarshalSizes.messageSize(KeyValueFields.VALUE, entry.value, context) + keySize;
        }
      case 15:
        {
          LogRecordView record = (LogRecordView) value;
          int size =
              ProtoSizes.fixed64FieldSize(LogRecordFields.TIMESTAMP, record.getTimestampNanos())
                  + ProtoSizes.fixed64FieldSize(
                      LogRecordFields.OBSERVED_TIMESTAMP, record.getObservedTimestampNanos());
          byte severity = SeverityMapping.toProto(record.getSeverity()).value;
          int severitySize;
          // A zero severity is omitted; for example a positive severity below 128 costs one varint
          // byte plus the tag.
          if (severity == 0) {
            severitySize = 0;
          } else {
            // Negative enum values are encoded as ten-byte varints.
            int varintSize = severity >= 0 ? CodedSizes.varIntSize(severity) : 10;
            severitySize = LogRecordFields.SEVERITY_NUMBER.tagSize + varintSize;
          }
          size += severitySize;
          size += MarshalSizes.stringSize(LogRecordFields.SEVERITY_TEXT, record.getSeverityText(), context);
          if (record.getBody() != null) {
            size += MarshalSizes.messageSize(LogRecordFields.BODY, record.getBody(), context);
          }
          // Records of ExtendedLogRecord take their attributes from ExtendedAttributesAccess; all
          // other records go through the attribute map with a reused visitor.
          if (record instanceof ExtendedLogRecord) {
            size +=
                SharedHelpers.repeatedSize(
                    LogRecordFields.ATTRIBUTES, ExtendedAttributesAccess.attributesOf(record), context);
            int dropped =
                record.getTotalAttributeCount() - ExtendedAttributesAccess.attributesOf(record).size();
            // Only dropped attributes are reported: a total count of 5 with 3 kept attributes adds
            // a one-byte varint for 2 plus the tag, while 5 with 5 adds nothing.
            if (dropped != 0) {
              size += CodedSizes.varIntSize(dropped) + LogRecordFields.DROPPED_ATTRIBUTES_COUNT.tagSize;
            }
          } else {
            AttributeMap attributes = record.getAttributes();
            int attributesSize;
            if (attributes.isEmpty()) {
              attributesSize = 0;
            } else {
              // The visitor comes from the context and can be shared between calls, so its running
              // size and settings are reset before every traversal, and the summed size is read
              // back afterwards.
              AttributeSizeVisitor visitor =
                  (AttributeSizeVisitor)
                      context.getOrCreate(MarshalSizes.ATTRIBUTE_SIZE_KEY, new InstanceFactory((byte) 10));
              visitor.size = 0;
              visitor.tagSize = LogRecordFields.ATTRIBUTES.tagSize;
              visitor.marshaler = AttributeMarshalers.KEY_VALUE;
              visitor.context = context;
              attributes.forEach(visitor);
              attributesSize = visitor.size;
            }
            size += attributesSize;
            int dropped = record.getTotalAttributeCount() - record.getAttributes().size();
            if (dropped != 0) {
              size += LogRecordFields.DROPPED_ATTRIBUTES_COUNT.tagSize + CodedSizes.varIntSize(dropped);
            }
          }
          SpanContextView spanContext = record.getSpanContext();
          // Non-zero trace flags use a fixed 32-bit field, hence 4 bytes. The trace and span id
          // fields are counted only when the id string differs from the all-zero string compared
          // here, matching the skips in writeValue.
          if (spanContext.traceFlags.flagsByte != 0L) {
            size += LogRecordFields.FLAGS.tagSize + 4;
          }
          if (!spanContext.traceId.equals("00000000000000000000000000000000")) {
            size += LogRecordFields.TRACE_ID.tagSize + ProtoSizes.TRACE_ID_SIZE;
          }
          if (!spanContext.spanId.equals("0000000000000000")) {
            size += LogRecordFields.SPAN_ID.tagSize + ProtoSizes.SPAN_ID_SIZE;
          }
          return MarshalSizes.stringSize(LogRecordFields.EVENT_NAME, record.getEventName(), context) + size;
        }
      default:
        // Every other variant, including STRING_MARSHALER, sizes the value as a string field; a
        // value that is not a String fails the cast.
        return MarshalSizes.stringSize(AnyValueFields.STRING_VALUE, (String) value, context);
    }
  }

  @Override
  public final boolean isSimpleDefinitelyNotNull(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.asDefinitelyNotNull(type) == null ? false : true;
      case 22:
        return asReflectDefinitelyNotNull(type) == null ? false : true;
    }
  }

  @Override
  public final boolean isFunctionAvailable(ClassNode classNode, FunctionNode function) {
    switch (variant) {
      default:
        return !function.getAnnotations().hasAnnotation(PlatformDependentNames.ANNOTATION);
      case 19:
        return true;
    }
  }

  @Override
  public final boolean isIntegerLiteralType(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.isIntegerLiteralConstructor(ErrorReason.typeConstructor(type));
      case 22:
        typeConstructor(type);
        return false;
    }
  }

  @Override
  public final Customizer getCustomizer() {
    return null;
  }

  @Override
  public final TypeParameterRef typeParameterClassifier(TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.typeParameterClassifier(constructor);
      case 22:
        return (constructor instanceof ReflectTypeParameterImpl
            ? (ReflectTypeParameterImpl) constructor
            : null);
    }
  }

  @Override
  public final void writeEntry(MarshalSerializer writer, Object key, Object value, MarshalerContext context) {
    switch (variant) {
      case 5:
        {
          AttributeKeyView attributeKey = (AttributeKeyView) key;
          // Type indexes 0 to 3 are scalar fields, 4 to 7 are arrays written element by element
          // through ARRAY_ELEMENT, and 8 is a nested key-value list; any other index fails.
          switch (DynamicStringResources.typeIndex(attributeKey.type)) {
            case 0:
              writer.writeString(AnyValueFields.STRING_VALUE, (String) value, context);
              break;
            case 1:
              writer.writeBool(AnyValueFields.BOOL_VALUE, (Boolean) value);
              break;
            case 2:
              writer.writeInt64(AnyValueFields.INT_VALUE, (Long) value);
              break;
            case 3:
              writer.writeDouble(AnyValueFields.DOUBLE_VALUE, (Double) value);
              break;
            case 4:
            case 5:
            case 6:
            case 7:
              {
                ElementKey elementKey = attributeKey.elementKey();
                Objects.requireNonNull(elementKey);
                writer.writeArray(
                    AnyValueFields.ARRAY_VALUE,
                    elementKey.elementType,
                    (List) value,
                    AttributeMarshalers.ARRAY_ELEMENT,
                    context);
                break;
              }
            case 8:
              {
                KeyValueList list = (KeyValueList) value;
                // The nested length prefix comes from context.nextSize(), the value entrySize
                // stored for this list, so sizing and writing must visit nested lists in the same
                // order.
                writer.writeNestedHeader(AnyValueFields.KVLIST_VALUE, context.nextSize());
                SharedHelpers.writeNested(writer, KeyValueListMarshalers.INSTANCE, list, context);
                writer.endNested();
                break;
              }
            default:
              Assertions.failUnsupported("Unsupported attribute type.");
              break;
          }
          return;
        }
      default:
        {
          ScopeInfo scope = (ScopeInfo) key;
          List records = (List) value;
          ScopeMarshaler scopeMarshaler = (ScopeMarshaler) context.get(ScopeMarshaler.class);
          writer.writeScope(ScopeLogsFields.SCOPE, scopeMarshaler);
          // Records in the list are written with LOG_RECORD_MARSHALER, which is variant 15 of
          // writeValue.
          writer.writeRepeatedMessage(ScopeLogsFields.LOG_RECORDS, records, LOG_RECORD_MARSHALER, context);
          writer.writeString(ScopeLogsFields.SCHEMA_URL, scope.schemaUrl, context);
          return;
        }
    }
  }

  /**
   * Looks up Member.getParameters and Parameter.getName reflectively once, then returns the given
   * member's parameter names in declaration order, or null when either method is unavailable. The
   * lookup uses double-checked reads of the shared static field, and java.lang.reflect.Parameter
   * is loaded through the member class's loader. Parameter.getName returns synthesized names such
   * as arg0 when the class file records none. Any failure, including IllegalAccessException or
   * InvocationTargetException, is rethrown unchecked through sneakyThrow.
   */
  public final ArrayList loadParameterNames(Member member) {
    try {
      ParameterNameMethods methods = SharedSingletons.parameterNameMethods;
      if (methods == null) {
        synchronized (this) {
          methods = SharedSingletons.parameterNameMethods;
          if (methods == null) {
            Class memberClass = member.getClass();
            Method getParameters;
            try {
              // getMethod throws NoSuchMethodException when the runtime class lacks getParameters;
              // turning it into null lets the pair of nulls be cached as a lasting negative
              // answer.
              getParameters = memberClass.getMethod("getParameters", null);
            } catch (NoSuchMethodException e) {
              getParameters = null;
            }
            if (getParameters == null) {
              methods = new ParameterNameMethods(null, null);
            } else {
              Class<?> parameterClass =
                  ClassLoaders.of(memberClass).loadClass("java.lang.reflect.Parameter");
              methods = new ParameterNameMethods(getParameters, parameterClass.getMethod("getName", null));
            }
            SharedSingletons.parameterNameMethods = methods;
          }
        }
      }
      Method parametersMethod = methods.parametersMethod;
      if (parametersMethod != null) {
        Method nameMethod = methods.nameMethod;
        if (nameMethod != null) {
          Object[] parameters = (Object[]) parametersMethod.invoke(member, null);
          ArrayList names = new ArrayList<>(parameters.length);
          for (Object parameter : parameters) {
            names.add((String) nameMethod.invoke(parameter, null));
          }
          return names;
        }
      }
      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final SubstitutorRef typeSubstitutor(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.typeSubstitutor(this, type);
      case 22:
        return new ReflectSubstitutorWrapper(ReflectTypeProjections.toTypeProjection((ReflectType) type));
    }
  }

  /**
   * Returns the argument unchanged when it has no simple view or when withNullability gives null.
   */
  public final TypeRef makeSimpleNullable(TypeRef type) {
    ClassicSimpleType simple = ErrorReason.asSimpleType(type);
    if (simple != null) {
      ClassicSimpleType nullable = ErrorReason.withNullability(simple, true);
      if (nullable != null) {
        return nullable;
      }
    }
    return type;
  }

  @Override
  public final Collection possibleIntegerTypes(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.possibleIntegerTypes(this, type);
      case 22:
        failNotSupported(type);
        throw null;
    }
  }

  /**
   * Passes this instance as the context of the new state.
   */
  public final TypeCheckerState newTypeCheckerState() {
    return TypeCheckerStates.create(false, this, null, 24);
  }

  @Override
  public final TypeRef makeDefinitelyNotNull(TypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.makeDefinitelyNotNull(type);
      case 22:
        return ((AbstractReflectType) type).withDefinitelyNotNull(true);
    }
  }

  /**
   * Strips the definitely-not-null marker. Variant 22 rebuilds the reflection type with the flag
   * cleared, while the default branch returns the classic wrapper's original type; a type without
   * the marker comes back as it is.
   */
  public final RigidTypeRef originalIfDefinitelyNotNull(SimpleTypeRef type) {
    switch (variant) {
      case 22:
        {
          DefinitelyNotNullRef definitelyNotNull = asReflectDefinitelyNotNull(type);
          return definitelyNotNull != null
              ? ((AbstractReflectType) definitelyNotNull).withDefinitelyNotNull(false)
              : (RigidTypeRef) type;
        }
      default:
        {
          ClassicDefinitelyNotNull definitelyNotNull = ErrorReason.asDefinitelyNotNull(type);
          if (definitelyNotNull != null) {
            RigidTypeRef original = definitelyNotNull.original;
            if (original != null) {
              return original;
            }
          }
          return (RigidTypeRef) type;
        }
    }
  }

  @Override
  public final void writeValue(MarshalSerializer writer, Object value, MarshalerContext context) {
    try {
      switch (variant) {
        case 1:
          writer.writeDouble(AnyValueFields.DOUBLE_VALUE, (Double) value);
          return;
        case 7:
          writer.writeInt64(AnyValueFields.INT_VALUE, (Long) value);
          return;
        case 13:
          {
            KeyValueEntry entry = (KeyValueEntry) value;
            String key = entry.key;
            if (!key.isEmpty()) {
              writer.writeString(KeyValueFields.KEY, key, context);
            }
            writer.writeMessage(KeyValueFields.VALUE, entry.value, context);
            return;
          }
        case 15:
          {
            LogRecordView record = (LogRecordView) value;
            long timestamp = record.getTimestampNanos();
            // Zero timestamps and a zero severity are left out of the output, in the same way the
            // severity is skipped in valueSize.
            if (timestamp != 0L) {
              writer.writeFixed64(LogRecordFields.TIMESTAMP, timestamp);
            }
            long observedTimestamp = record.getObservedTimestampNanos();
            if (observedTimestamp != 0L) {
              writer.writeFixed64(LogRecordFields.OBSERVED_TIMESTAMP, observedTimestamp);
            }
            ProtoEnum severity = SeverityMapping.toProto(record.getSeverity());
            if (severity.value != 0) {
              writer.writeEnum(LogRecordFields.SEVERITY_NUMBER, severity);
            }
            writer.writeString(LogRecordFields.SEVERITY_TEXT, record.getSeverityText(), context);
            if (record.getBody() != null) {
              writer.writeMessage(LogRecordFields.BODY, record.getBody(), context);
            }
            int totalCount;
            int keptCount;
            // Each branch records the total and kept counts from the same attribute source it
            // wrote, so the dropped count below matches what was emitted.
            if (record instanceof ExtendedLogRecord) {
              SharedHelpers.writeRepeatedField(
                  writer, LogRecordFields.ATTRIBUTES, ExtendedAttributesAccess.attributesOf(record), context);
              totalCount = record.getTotalAttributeCount();
              keptCount = ExtendedAttributesAccess.attributesOf(record).size();
            } else {
              ProtoField field = LogRecordFields.ATTRIBUTES;
              AttributeMap attributes = record.getAttributes();
              writer.startRepeated(field);
              if (!attributes.isEmpty()) {
                // The visitor shared through the context is reconfigured for this writer before
                // use, because another call may have left its fields pointing elsewhere.
                AttributeWriteVisitor visitor =
                    (AttributeWriteVisitor)
                        context.getOrCreate(MarshalSerializer.ATTRIBUTE_WRITER_KEY, new InstanceFactory((byte) 8));
                visitor.field = field;
                visitor.writer = writer;
                visitor.marshaler = AttributeMarshalers.KEY_VALUE;
                visitor.context = context;
                try {
                  attributes.forEach(visitor);
                } catch (UncheckedIOException e) {
                  // An UncheckedIOException from the traversal is unwrapped, so its IOException
                  // cause propagates unchanged through the outer catch.
                  throw e.getCause();
                }
              }
              writer.endRepeated();
              totalCount = record.getTotalAttributeCount();
              keptCount = record.getAttributes().size();
            }
            // For example a total of 4 with 4 written gives 0 and no field, while a total of 6
            // with 4 written writes 2.
            int dropped = totalCount - keptCount;
            if (dropped != 0) {
              writer.writeUInt32(LogRecordFields.DROPPED_ATTRIBUTES_COUNT, dropped);
            }
            SpanContextView spanContext = record.getSpanContext();
            byte flags = spanContext.traceFlags.flagsByte;
            // Non-zero flags go out as a fixed 32-bit value, which is the 4 bytes counted in
            // valueSize.
            if (flags != 0) {
              writer.writeFixed32(LogRecordFields.FLAGS, flags);
            }
            String spanId = spanContext.spanId;
            String traceId = spanContext.traceId;
            if (!traceId.equals("00000000000000000000000000000000")) {
              writer.writeTraceId(LogRecordFields.TRACE_ID, traceId, context);
            }
            if (!spanId.equals("0000000000000000")) {
              writer.writeSpanId(LogRecordFields.SPAN_ID, spanId, context);
            }
            writer.writeString(LogRecordFields.EVENT_NAME, record.getEventName(), context);
            return;
          }
        default:
          writer.writeString(AnyValueFields.STRING_VALUE, (String) value, context);
          return;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final void reset() {}

  @Override
  public final void checkStub(SimpleTypeRef type) {
    switch (variant) {
      default:
        ErrorReason.checkStub(type);
        return;
      case 22:
        return;
    }
  }

  @Override
  public final int parametersCount(TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.parametersCount(constructor);
      case 22:
        return constructor instanceof ReflectClass
            ? ErrorReason.typeParametersOf((ReflectClass) constructor).size()
            : 0;
    }
  }

  @Override
  public final SimpleTypeRef upperBoundIfFlexible(TypeRef type) {
    switch (variant) {
      default:
        {
          ClassicFlexibleType flexible = ErrorReason.asFlexibleType(type);
          if (flexible != null) {
            ClassicSimpleType upper = ErrorReason.upperBound(flexible);
            if (upper != null) {
              return upper;
            }
          }
          return ErrorReason.asSimpleType(type);
        }
      case 22:
        {
          FlexibleTypeRef flexible = asFlexibleType(type);
          SimpleTypeRef result;
          if (flexible != null) {
            result = upperBound(flexible);
          } else {
            result = asSimpleType(type);
          }
          return result;
        }
    }
  }

  @Override
  public final CapturedTypeRef asCapturedType(RigidTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.asCapturedType(this, type);
      case 22:
        return (type instanceof CapturedTypeRef ? (CapturedTypeRef) type : null);
    }
  }

  @Override
  public final TypeRef intersectTypes(ArrayList types) {
    switch (variant) {
      default:
        {
          ClassicUnwrappedType result = null;
          int size = types.size();
          if (size != 0) {
            if (size != 1) {
              ArrayList lowerBounds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(types, 10));
              Iterator iterator = types.iterator();
              boolean hasError = false;
              boolean hasFlexible = false;
              while (iterator.hasNext()) {
                ClassicUnwrappedType type = (ClassicUnwrappedType) iterator.next();
                // The scan keeps going after an error, so each member still contributes its lower
                // bound; a member that is neither simple nor flexible reaches noBranchMatched.
                hasError = hasError || ComposedModifierChain.isError(type);
                ClassicSimpleType simple;
                if (type instanceof ClassicSimpleType) {
                  simple = (ClassicSimpleType) type;
                } else {
                  if (!(type instanceof ClassicFlexibleType)) {
                    WhenGuards.noBranchMatched();
                    return null;
                  }
                  simple = ((ClassicFlexibleType) type).lowerBound;
                  hasFlexible = true;
                }
                lowerBounds.add(simple);
              }
              if (hasError) {
                result =
                    ErrorTypes.createErrorType(
                        ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, new String[] {types.toString()});
              } else {
                IntersectionTypes intersection = IntersectionTypes.INSTANCE;
                if (!hasFlexible) {
                  result = intersection.intersect(lowerBounds);
                } else {
                  // Flexible members intersect their lower and upper bounds separately.
                  ArrayList upperBounds =
                      new ArrayList<>(CollectionUtils.collectionSizeOrDefault(types, 10));
                  // For [A, B..B?] the lower bounds are [A, B]; the upper list is built from
                  // ParcelWriter.upperIfFlexible of each member, and the two intersections become
                  // the bounds of one flexible type.
                  Iterator upperIterator = types.iterator();
                  while (upperIterator.hasNext()) {
                    upperBounds.add(
                        ParcelWriter.upperIfFlexible((ClassicUnwrappedType) upperIterator.next()));
                  }
                  result =
                      TypeFactories.flexibleType(
                          intersection.intersect(lowerBounds), intersection.intersect(upperBounds));
                }
              }
            } else {
              result = (ClassicUnwrappedType) ListUtils.single(types);
            }
          } else {
            Assertions.failIllegalArgument("Expected some types");
          }
          return result;
        }
      case 22:
        failNotSupported(this);
        throw null;
    }
  }

  @Override
  public final TypeArgumentRef asTypeArgument(TypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.asTypeArgument(type);
      case 22:
        failNotSupported(type);
        throw null;
    }
  }

  @Override
  public final TypeArgumentRef capturedProjection(CapturedConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.capturedProjection(constructor);
      case 22:
        return new ReflectTypeArgument(((ReflectCapturedConstructor) constructor).projection);
    }
  }

  @Override
  public final boolean identicalArguments(SimpleTypeRef first, SimpleTypeRef second) {
    switch (variant) {
      default:
        return ErrorReason.identicalArguments(first, second);
      case 22:
        return false;
    }
  }

  @Override
  public final boolean hasRecursiveBounds(TypeParameterRef parameter, TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.hasRecursiveBounds(parameter, constructor);
      case 22:
        failNotSupported(parameter);
        throw null;
    }
  }

  @Override
  public final TypeParameterRef getParameter(TypeConstructorRef constructor, int index) {
    switch (variant) {
      default:
        return ErrorReason.getParameter(constructor, index);
      case 22:
        return (ReflectTypeParameterImpl)
            ErrorReason.typeParametersOf((ReflectClass) constructor).get(index);
    }
  }

  @Override
  public final int argumentsCount(TypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.argumentsCount(type);
      case 22:
        return ((ReflectType) type).getArguments().size();
    }
  }

  @Override
  public final Boolean getEnabledOverride() {
    return null;
  }

  @Override
  public final boolean isNewCapturedType(CapturedTypeRef type) {
    switch (variant) {
      default:
        return type instanceof ClassicCapturedType;
      case 22:
        return false;
    }
  }

  @Override
  public final boolean areEqualConstructors(TypeConstructorRef first, TypeConstructorRef second) {
    switch (variant) {
      default:
        return ErrorReason.areEqualConstructors(first, second);
      case 22:
        return first.equals(second);
    }
  }

  @Override
  public final void cancel() {}

  @Override
  public final Details details() {
    throw new UnsupportedOperationException("Not supported");
  }

  @Override
  public final boolean isSimpleCapturedType(SimpleTypeRef type) {
    switch (variant) {
      default:
        {
          ClassicSimpleType simple = ErrorReason.asSimpleType(type);
          CapturedTypeRef captured = null;
          if (simple != null) {
            ClassicDefinitelyNotNull definitelyNotNull = ErrorReason.asDefinitelyNotNull(simple);
            if (definitelyNotNull != null) {
              ClassicSimpleType original = definitelyNotNull.original;
              if (original != null) {
                simple = original;
              }
            }
            captured = ErrorReason.asCapturedType(this, simple);
          }
          return captured != null ? true : false;
        }
      case 22:
        {
          SimpleTypeRef candidate = type;
          if (asFlexibleType(candidate) != null) {
            candidate = null;
          }
          CapturedTypeRef captured = null;
          if (candidate != null) {
            RigidTypeRef original = originalIfDefinitelyNotNull(candidate);
            if (original instanceof CapturedTypeRef) {
              captured = (CapturedTypeRef) original;
            }
          }
          return captured != null ? true : false;
        }
    }
  }

  @Override
  public final SimpleTypeRef markNotNull(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.withNullability(type, false);
      case 22:
        return ((AbstractReflectType) type).makeNullableAsSpecified(false);
    }
  }

  @Override
  public final boolean isRawType(TypeRef type) {
    switch (variant) {
      default:
        return type instanceof RawKotlinType;
      case 22:
        return false;
    }
  }

  @Override
  public final ClassicSimpleType upperBoundSimple(FlexibleTypeRef type) {
    return ErrorReason.upperBound(type);
  }

  @Override
  public final SimpleTypeRef upperBound(FlexibleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.upperBound(type);
      case 22:
        return ((AbstractReflectType) type).getUpperBound();
    }
  }

  @Override
  public final void checkStubForInference(SimpleTypeRef type) {
    switch (variant) {
      default:
        ErrorReason.checkStubForInference(type);
        return;
      case 22:
    }
  }

  @Override
  public final ClassicSimpleType lowerBoundSimple(FlexibleTypeRef type) {
    return ErrorReason.lowerBound(type);
  }

  @Override
  public final SimpleTypeRef lowerBound(FlexibleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.lowerBound(type);
      case 22:
        return ((AbstractReflectType) type).getLowerBound();
    }
  }

  @Override
  public final FlexibleTypeRef asFlexibleType(TypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.asFlexibleType(type);
      case 22:
        return type instanceof AbstractReflectType && ((AbstractReflectType) type).getLowerBound() != null
            ? (FlexibleTypeRef) type
            : null;
    }
  }

  @Override
  public final boolean isStarProjection(TypeArgumentRef argument) {
    switch (variant) {
      default:
        return ErrorReason.isStarProjection(argument);
      case 22:
        return Identity.areEqual(((ReflectTypeArgument) argument).projection, ReflectProjection.STAR);
    }
  }

  @Override
  public final TypeConstructorRef anyTypeConstructor(TypeRef type) {
    switch (variant) {
      default:
        {
          SimpleTypeRef simple = ErrorReason.asSimpleType(type);
          return ErrorReason.typeConstructor(simple == null ? lowerBoundIfFlexible(type) : simple);
        }
      case 22:
        {
          SimpleTypeRef simple = asSimpleType(type);
          return typeConstructor(simple == null ? lowerBoundIfFlexible(type) : simple);
        }
    }
  }

  @Override
  public final int argumentListSize(TypeArgumentListRef list) {
    switch (variant) {
      default:
        {
          int size = 0;
          if (list instanceof SimpleTypeRef) {
            size = ErrorReason.argumentsCount((TypeRef) list);
          } else if (list instanceof TypeArgumentList) {
            size = ((TypeArgumentList) list).size();
          } else {
            StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
            Class listClass = list.getClass();
            Assertions.failWith(builder, ", ", Reflections.FACTORY.classFor(listClass));
          }
          return size;
        }
      case 22:
        {
          int size = 0;
          if (list instanceof SimpleTypeRef) {
            size = argumentsCount((TypeRef) list);
          } else if (list instanceof TypeArgumentList) {
            size = ((TypeArgumentList) list).size();
          } else {
            StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
            Class listClass = list.getClass();
            Assertions.failWith(builder, ", ", Reflections.FACTORY.classFor(listClass));
          }
          return size;
        }
    }
  }

  @Override
  public final boolean isIntegerLiteralTypeConstructor(TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.isIntegerLiteralConstructor(constructor);
      case 22:
        return false;
    }
  }

  @Override
  public final ArgumentVariance argumentVariance(TypeArgumentRef argument) {
    switch (variant) {
      default:
        return ErrorReason.argumentVariance(argument);
      case 22:
        {
          ProjectionVariance variance = ((ReflectTypeArgument) argument).projection.variance;
          // A star projection has no variance and reads as "out".
          ArgumentVariance result = ArgumentVariance.OUT;
          if (variance != null) {
            int ordinal = variance.ordinal();
            if (ordinal == 0) {
              result = ArgumentVariance.INV;
            } else if (ordinal == 1) {
              result = ArgumentVariance.IN;
            } else if (ordinal != 2) {
              WhenGuards.noBranchMatched();
              result = null;
            }
          }
          return result;
        }
    }
  }

  @Override
  public final SimpleTypeRef captureFromArguments(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.captureFromArguments(type);
      case 22:
        {
          AbstractReflectType impl = (AbstractReflectType) type;
          ReflectClassifier classifier = impl.getClassifier();
          ReflectClass klass = classifier instanceof ReflectClass ? (ReflectClass) classifier : null;
          if (klass == null) {
            return null;
          }
          List arguments = impl.getArguments();
          boolean allInvariant = true;
          for (Object argument : arguments) {
            if (((ReflectProjection) argument).variance != ProjectionVariance.INVARIANT) {
              allInvariant = false;
              break;
            }
          }
          if (allInvariant) {
            return null;
          }
          List parameters = ErrorReason.typeParametersOf(klass);
          if (parameters.size() != arguments.size()) {
            return null;
          }
          ArrayList capturedArguments =
              new ArrayList<>(CollectionUtils.collectionSizeOrDefault(arguments, 10));
          for (Object element : arguments) {
            ReflectProjection argument = (ReflectProjection) element;
            ProjectionVariance variance = argument.variance;
            // Only in-projections keep their type as the captured type's lower type;
            // out-projections and projections without variance get null. For List<out Number> the
            // argument becomes an invariant captured type with no lower type.
            if (variance != ProjectionVariance.INVARIANT) {
              ReflectType lowerType = argument.type;
              if (variance != ProjectionVariance.IN) {
                lowerType = null;
              }
              argument =
                  ProjectionFactory.invariant(
                      new CapturedReflectType(lowerType, new ReflectCapturedConstructor(argument), false));
            }
            capturedArguments.add(argument);
          }
          List typeParameters = ErrorReason.typeParametersOf(klass);
          if (typeParameters.size() != capturedArguments.size()) {
            String message =
                "Params vs args count mismatch ("
                    + typeParameters.size()
                    + " != "
                    + capturedArguments.size()
                    + ") for class '"
                    + klass
                    + "' with args: "
                    + ListUtils.joinToString(capturedArguments, null, null, null, null, 63);
            throw new IllegalStateException(message);
          }
          // The substitutor maps each type parameter to its captured argument, so bounds that
          // mention other parameters of the class are rewritten in terms of the captured types;
          // with no type parameters a copy of the empty substitutor is used.
          ReflectTypeSubstitutor substitutor =
              typeParameters.isEmpty()
                  ? ReflectTypeSubstitutor.EMPTY.copyWith(false)
                  : new ReflectTypeSubstitutor(
                      MapUtils.toMap(ListUtils.zip(typeParameters, capturedArguments)), false);
          int size = arguments.size();
          // Captured types get the substituted parameter bounds as their supertypes.
          for (int index = 0; index < size; index++) {
            ReflectProjection argument = (ReflectProjection) arguments.get(index);
            if (argument.variance != ProjectionVariance.INVARIANT) {
              Iterable upperBounds = ((ReflectTypeParameter) parameters.get(index)).getUpperBounds();
              ArrayList supertypes = new ArrayList<>();
              for (ReflectType bound : (Iterable<ReflectType>) upperBounds) {
                supertypes.add(substitutor.substitute(bound, null));
              }
              // An out-projection adds its own type as an extra supertype: for List<out Number>
              // with a parameter bound Any?, the captured type's supertypes become [Any?, Number],
              // while an in-projection keeps only the substituted bounds.
              if (argument.variance == ProjectionVariance.OUT) {
                supertypes.add(argument.type);
              }
              // The constructor's supertypes are assigned here, after capture; supertypesOf fails
              // for a captured constructor whose list was never set.
              ReflectType captured = ((ReflectProjection) capturedArguments.get(index)).type;
              ((CapturedReflectType) captured).constructor.supertypes = supertypes;
            }
          }
          return new SimpleReflectType(
              klass,
              capturedArguments,
              impl.isMarkedNullable(),
              impl.getTypeAnnotations(),
              impl.getAbbreviation(),
              false,
              false,
              false,
              impl.getMappedClassifier(),
              null);
        }
    }
  }

  @Override
  public final Iterable neighbors(Object node) {
    switch (variant) {
      default:
        {
          ClassifierNode classifierNode = (ClassNode) node;
          Collection supertypes = classifierNode.getTypeConstructor().getSupertypes();
          Iterable iterable = (Iterable) supertypes;
          TransformingSequence sequence =
              Sequences.map(new IterableSequence(iterable, (byte) 1), SupertypeMappers.TO_CLASS);
          return new SequenceIterable(sequence, (byte) 1);
        }
      case 0:
        {
          DescriptorNode descriptor = (DescriptorNode) node;
          Collection overridden = descriptor.getOverriddenDescriptors();
          ArrayList originals = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(overridden, 10));
          for (DescriptorNode child : (ArrayList<DescriptorNode>) overridden) {
            originals.add(child.getOriginal());
          }
          return originals;
        }
      case 11:
        {
          LazyValueHolder holder = (LazyValueHolder) node;
          return (Iterable) holder.getValue().getMembers();
        }
    }
  }

  @Override
  public final SimpleTypeRef asSimpleType(TypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.asSimpleType(type);
      case 22:
        return asFlexibleType(type) != null ? null : (SimpleTypeRef) type;
    }
  }

  @Override
  public final boolean isDynamic(TypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.isDynamic(type);
      case 22:
        failNotSupported(type);
        throw null;
    }
  }

  @Override
  public final CapturedTypeRef asCapturedTypeOfSimple(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.asCapturedType(this, originalIfDefinitelyNotNull(type));
      case 22:
        {
          RigidTypeRef original = originalIfDefinitelyNotNull(type);
          return original instanceof CapturedTypeRef ? (CapturedTypeRef) original : null;
        }
    }
  }

  @Override
  public final List upperBoundsOf(TypeParameterRef parameter) {
    switch (variant) {
      default:
        return ErrorReason.upperBounds(parameter);
      case 22:
        {
          Iterable upperBounds = ((ReflectTypeParameter) parameter).getUpperBounds();
          ArrayList bounds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(upperBounds, 10));
          for (ReflectType bound : (Iterable<ReflectType>) upperBounds) {
            bounds.add((TypeRef) bound);
          }
          return bounds;
        }
    }
  }

  @Override
  public final boolean isAnyConstructor(TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.isAnyConstructor(constructor);
      case 22:
        return constructor.equals(Reflections.FACTORY.classFor(Object.class));
    }
  }

  @Override
  public final void inspectFlexibility(TypeRef type) {
    switch (variant) {
      default:
        ErrorReason.asFlexibleType(type);
        return;
      case 22:
        return;
    }
  }

  @Override
  public final boolean isOldCapturedType(CapturedTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.isOldCapturedType(type);
      case 22:
        return false;
    }
  }

  @Override
  public final TypeRef argumentType(TypeArgumentRef argument) {
    switch (variant) {
      default:
        return ErrorReason.argumentType(this, argument);
      case 22:
        return (TypeRef) ((ReflectTypeArgument) argument).projection.type;
    }
  }

  @Override
  public final boolean isNothingConstructor(TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.isNothingConstructor(constructor);
      case 22:
        return constructor.equals(NothingClasses.NOTHING_CLASS);
    }
  }

  @Override
  public final boolean isInlineClassConstructor(TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.isInlineClassConstructor(constructor);
      case 22:
        return false;
    }
  }

  @Override
  public final CapturedConstructorRef capturedConstructorOf(CapturedTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.capturedTypeConstructor(type);
      case 22:
        return ((CapturedReflectType) type).constructor;
    }
  }

  @Override
  public final TypeArgumentRef argumentAt(TypeArgumentListRef list, int index) {
    switch (variant) {
      default:
        {
          TypeArgumentRef result = null;
          if (list instanceof RigidTypeRef) {
            result = ErrorReason.getArgument((TypeRef) list, index);
          } else if (list instanceof TypeArgumentList) {
            result = (TypeArgumentRef) ((TypeArgumentList) list).get(index);
          } else {
            StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
            Class listClass = list.getClass();
            Assertions.failWith(builder, ", ", Reflections.FACTORY.classFor(listClass));
          }
          return result;
        }
      case 22:
        {
          TypeArgumentRef result = null;
          if (list instanceof RigidTypeRef) {
            result = argumentOf((TypeRef) list, index);
          } else if (list instanceof TypeArgumentList) {
            result = (TypeArgumentRef) ((TypeArgumentList) list).get(index);
          } else {
            StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
            Class listClass = list.getClass();
            Assertions.failWith(builder, ", ", Reflections.FACTORY.classFor(listClass));
          }
          return result;
        }
    }
  }

  @Override
  public final int entrySize(Object key, Object value, MarshalerContext context) {
    switch (variant) {
      default:
        {
          ScopeInfo scope = (ScopeInfo) key;
          List records = (List) value;
          ScopeMarshaler scopeMarshaler = ScopeMarshaler.create(scope);
          context.add(scopeMarshaler);
          int size = ProtoSizes.nestedSize(ScopeLogsFields.SCOPE, scopeMarshaler);
          size =
              MarshalSizes.repeatedMessageSize(
                      ScopeLogsFields.LOG_RECORDS, records, LOG_RECORD_MARSHALER, context)
                  + size;
          return MarshalSizes.stringSize(ScopeLogsFields.SCHEMA_URL, scope.schemaUrl, context) + size;
        }
      case 5:
        {
          AttributeKeyView attributeKey = (AttributeKeyView) key;
          int size;
          switch (DynamicStringResources.typeIndex(attributeKey.type)) {
            case 0:
              size = MarshalSizes.stringSize(AnyValueFields.STRING_VALUE, (String) value, context);
              break;
            case 1:
              {
                Boolean flag = (Boolean) value;
                // A boolean is one varint byte after the tag, whatever its value.
                size = AnyValueFields.BOOL_VALUE.tagSize + 1;
                break;
              }
            case 2:
              {
                Long number = (Long) value;
                size = AnyValueFields.INT_VALUE.tagSize + CodedSizes.varLongSize(number);
                break;
              }
            case 3:
              {
                Double number = (Double) value;
                size = AnyValueFields.DOUBLE_VALUE.tagSize + 8;
                break;
              }
            case 4:
            case 5:
            case 6:
            case 7:
              {
                ElementKey elementKey = attributeKey.elementKey();
                Objects.requireNonNull(elementKey);
                size =
                    MarshalSizes.arraySize(
                        AnyValueFields.ARRAY_VALUE,
                        elementKey.elementType,
                        (List) value,
                        AttributeMarshalers.ARRAY_ELEMENT,
                        context);
                break;
              }
            case 8:
              {
                KeyValueList list = (KeyValueList) value;
                // The nested size is remembered so the writer can emit the length prefix.
                int slot = context.reserveSizeSlot();
                int nestedSize = SharedHelpers.messageSize(KeyValueListMarshalers.INSTANCE, list, context);
                // The total counts the tag, the varint length prefix and the body: a 20-byte body
                // needs 1 length byte, so the entry takes 21 bytes plus the tag.
                size = CodedSizes.varIntSize(nestedSize) + AnyValueFields.KVLIST_VALUE.tagSize + nestedSize;
                context.sizes[slot] = nestedSize;
                break;
              }
            default:
              Assertions.failUnsupported("Unsupported attribute type.");
              size = 0;
              break;
          }
          return size;
        }
    }
  }

  @Override
  public final boolean isClassTypeConstructor(TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.isClassConstructor(constructor);
      case 22:
        return constructor instanceof ReflectClass;
    }
  }

  @Override
  public final boolean isFinalClassConstructor(TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.isFinalClassConstructor(constructor);
      case 22:
        if (constructor instanceof ReflectClassImpl) {
          ReflectClassImpl klass = (ReflectClassImpl) constructor;
          if (klass.getModality() == ClassModality.FINAL
              && klass.getClassKind() != ClassCategory.ENUM_CLASS
              && klass.getClassKind() != ClassCategory.ENUM_ENTRY
              && klass.getClassKind() != ClassCategory.ANNOTATION_CLASS) {
            return true;
          }
        }
        return false;
    }
  }

  @Override
  public final boolean isNothingType(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.isNothingConstructor(anyTypeConstructor(type)) && !ErrorReason.isNullableType(type);
      case 22:
        if (isNothingConstructor(anyTypeConstructor(type))) {
          failNotSupported(type);
          throw null;
        }
        return false;
    }
  }

  @Override
  public final TypeArgumentRef argumentOf(TypeRef type, int index) {
    switch (variant) {
      default:
        return ErrorReason.getArgument(type, index);
      case 22:
        return new ReflectTypeArgument((ReflectProjection) ((ReflectType) type).getArguments().get(index));
    }
  }

  @Override
  public final String toString() {
    switch (variant) {
      default:
        return super.toString();
      case 3:
        return "{}";
      case 17:
        return "NoopAttributesProcessor{}";
      case 18:
        return "NoopTextMapPropagator";
    }
  }

  @Override
  public final boolean isClassType(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.isClassConstructor(ErrorReason.typeConstructor(type));
      case 22:
        return typeConstructor(type) instanceof ReflectClass;
    }
  }

  @Override
  public final boolean hasDifferentBoundConstructors(TypeRef type) {
    boolean same;
    switch (variant) {
      default:
        same =
            Identity.areEqual(
                ErrorReason.typeConstructor(lowerBoundIfFlexible(type)),
                ErrorReason.typeConstructor(upperBoundIfFlexible(type)));
        return !same;
      case 22:
        same =
            Identity.areEqual(
                typeConstructor(lowerBoundIfFlexible(type)), typeConstructor(upperBoundIfFlexible(type)));
        return !same;
    }
  }

  @Override
  public final TypeArgumentRef argumentOrNull(SimpleTypeRef type, int index) {
    switch (variant) {
      default:
        return index >= 0 && index < ErrorReason.argumentsCount(type)
            ? ErrorReason.getArgument(type, index)
            : null;
      case 22:
        return index >= 0 && index < argumentsCount(type) ? argumentOf(type, index) : null;
    }
  }

  @Override
  public final boolean isMarkedNullable(TypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.isMarkedNullable(type);
      case 22:
        return ((ReflectType) type).isMarkedNullable();
    }
  }

  @Override
  public final ArgumentVariance parameterVariance(TypeParameterRef parameter) {
    switch (variant) {
      default:
        return ErrorReason.parameterVariance(parameter);
      case 22:
        switch (((ReflectTypeParameter) parameter).getVariance().ordinal()) {
          case 0:
            return ArgumentVariance.INV;
          case 1:
            return ArgumentVariance.IN;
          case 2:
            return ArgumentVariance.OUT;
          default:
            WhenGuards.noBranchMatched();
            return null;
        }
    }
  }

  @Override
  public final void recordConstructor(SimpleTypeRef type, TypeConstructorRef constructor) {}

  @Override
  public final SimpleTypeRef lowerBoundIfFlexible(TypeRef type) {
    switch (variant) {
      default:
        {
          ClassicFlexibleType flexible = ErrorReason.asFlexibleType(type);
          if (flexible != null) {
            ClassicSimpleType lower = ErrorReason.lowerBound(flexible);
            if (lower != null) {
              return lower;
            }
          }
          return ErrorReason.asSimpleType(type);
        }
      case 22:
        {
          FlexibleTypeRef flexible = asFlexibleType(type);
          SimpleTypeRef result;
          if (flexible != null) {
            result = lowerBound(flexible);
          } else {
            result = asSimpleType(type);
          }
          return result;
        }
    }
  }

  @Override
  public final TypeArgumentListRef asArgumentList(SimpleTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.asArgumentList(type);
      case 22:
        return (TypeArgumentListRef) type;
    }
  }

  @Override
  public final TypeRef capturedLowerType(CapturedTypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.capturedLowerType(type);
      case 22:
        return (TypeRef) ((CapturedReflectType) type).lowerType;
    }
  }

  @Override
  public final boolean isNullableType(TypeRef type) {
    switch (variant) {
      default:
        return ErrorReason.isNullableType(type);
      case 22:
        failNotSupported(type);
        throw null;
    }
  }

  @Override
  public final Collection supertypesOf(TypeConstructorRef constructor) {
    switch (variant) {
      default:
        return ErrorReason.supertypes(constructor);
      case 22:
        {
          ArrayList result;
          if (constructor instanceof ReflectClass) {
            Iterable supertypes = ((ReflectClass) constructor).getSupertypeList();
            result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(supertypes, 10));
            for (ReflectType supertype : (Iterable<ReflectType>) supertypes) {
              result.add((TypeRef) supertype);
            }
          } else if (constructor instanceof ReflectTypeParameter) {
            Iterable upperBounds = ((ReflectTypeParameter) constructor).getUpperBounds();
            result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(upperBounds, 10));
            for (ReflectType bound : (Iterable<ReflectType>) upperBounds) {
              result.add((TypeRef) bound);
            }
          } else {
            if (!(constructor instanceof ReflectCapturedConstructor)) {
              throw new IllegalStateException(
                  TextUtils.builderOf("Unsupported type constructor: ", constructor, " (")
                      .append(constructor.getClass().getName())
                      .append(')')
                      .toString());
            }
            ArrayList supertypes = ((ReflectCapturedConstructor) constructor).supertypes;
            if (supertypes == null) {
              Identity.throwUninitialized("supertypes");
              throw null;
            }
            result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(supertypes, 10));
            for (ReflectType supertype : (ArrayList<ReflectType>) supertypes) {
              result.add((TypeRef) supertype);
            }
          }
          return result;
        }
    }
  }

  @Override
  public final ClassicUnwrappedType flexibleTypeOf(RigidTypeRef lower, RigidTypeRef upper) {
    return ErrorReason.flexibleTypeOf(this, lower, upper);
  }

  @Override
  public final ClassicSimpleType markNullableSimple(SimpleTypeRef type) {
    return ErrorReason.withNullability(type, true);
  }

  /**
   * Rethrows any Throwable, checked or not, without wrapping, because the cast to T is erased and
   * the original object is thrown. The RuntimeException return type lets callers write throw
   * sneakyThrow(...) so their branch ends there.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
