/*
 * Groups unrelated helpers behind many interfaces, with tag choosing the toString label. The main
 * path is processParameters, which walks callable members and, for each one, resolves receiver,
 * value-parameter and return types through resolveParameterType. It copies a member only when some
 * position changed or extra data is needed. The other members pack uniform scale factors into a
 * Long, map key events to commands, rebind named components to factories, encode protocol names,
 * generate short random ids and run collected suspend actions.
 */
package unnamed

import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent

import com.lordalin.netcage.R
import com.google.firebase.components.ComponentRegistrar

import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class MiscHelpers2(val tag: Byte) : ScaleCalculator, EquivalencePolicy, Recorder, KeyCommandMapper, Countable,
    FailureHandler, TypeHolder, ComponentProcessor {
    /**
     * This constructor always builds an instance with tag 22, which toString does not label, so
     * the default Object text is used.
     */
    constructor(config: ConfigSource) : this(22) {
        val name = ConfigSource.NAME
        ConcurrentHashMap<Any, Any>(3, 1f, 2)
    }

    /**
     * The owner argument is ignored; only the tag is kept.
     */
    constructor(owner: Any?, tag: Byte) : this(tag)

    override fun reset() {}

    // Keeps a 1:1 scale when the source already fits; otherwise both axes get the same factor.
    override fun computeScale(srcSize: Long, dstSize: Long): Long {
        // Each Long carries two floats, one in the upper and one in the lower 32 bits. The source
        // fits when both of its halves are no larger than the target's, for example 50 and 80
        // against 100 and 100.
        if (java.lang.Float.intBitsToFloat((srcSize shr 32).toInt()) <= java.lang.Float.intBitsToFloat((dstSize shr 32).toInt())
            && java.lang.Float.intBitsToFloat((srcSize and 0xffffffffL).toInt()) <= java.lang.Float.intBitsToFloat((dstSize and 0xffffffffL).toInt())
        ) {
            // 1.0f packed into both halves
            return 4575657222473777152L
        }
        // The factor from ScaleMath.minScale is packed into both halves by its raw bits. The lower
        // half is masked so that sign extension cannot spill into the upper half.
        val scale = ScaleMath.minScale(srcSize, dstSize)
        return (java.lang.Float.floatToRawIntBits(scale).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(scale).toLong() and 0xffffffffL)
    }

    override fun equivalent(x: ValueState, y: ValueState): Boolean {
        return x == y
    }

    override fun record(index: Int, src: Serializable) {
    }

    /**
     * Calling this always throws IllegalStateException.
     */
    override fun getType(): TypeRef {
        throw IllegalStateException("This method should not be called")
    }


    /**
     * Resolves one type position. typeOf supplies the type for the member and for each member it
     * overrides, and SignatureParts merges these with the given qualifier info into qualifiers.
     * The unwrapped type is then enhanced from index 0 with the covariance flag. processParameters
     * calls this once for the receiver, once per value parameter and once for the return type,
     * each time with a different selector.
     */
    fun resolveParameterType(
        member: CallableMember,
        container: TypeContainer?,
        isReturnType: Boolean,
        context: ResolveContext,
        target: QualifierTarget,
        info: TypeQualifierInfo?,
        applyDefaults: Boolean,
        typeOf: (MemberDescriptor) -> TypeRef
    ): TypeRef? {
        val parts = SignatureParts(container, isReturnType, context, target)
        val type = typeOf(member)
        val overridden = member.getOverriddenMembers()
        val overriddenTypes = ArrayList<TypeRef>(CollectionUtils.collectionSizeOrDefault(overridden, 10))
        for (overriddenMember in overridden) {
            overriddenTypes.add(typeOf(overriddenMember))
        }
        val qualifiers = parts.computeQualifiers(type, overriddenTypes, info, applyDefaults)
        val covariant = parts.isCovariant()
        return ComposerEmptySlot.enhance(type.unwrap(), qualifiers, 0, covariant)
            .resultType()
    }



    /**
     * Rethrows the given exception unchanged; the Nothing return type lets callers use the call as
     * an expression.
     */
    override fun handleFailure(exception: StoreException): Nothing {
        throw exception
    }

    /**
     * Returns one entry per input member, in the same order. Each entry is either the original
     * member or a copy with enhanced types.
     */
    fun processParameters(context: ResolveContext, members: Collection<MemberDescriptor>): ArrayList<MemberDescriptor> {
        val typeFilter = TypeSelectors.typeFilter
        val arrayList = ArrayList<MemberDescriptor>(CollectionUtils.collectionSizeOrDefault(members, 10))
        for (member in members) {
            arrayList.add(run enhance@{
                // Members of kind 2 with exactly one overridden member are kept as they are.
                if (member !is CallableMember || (member.getKind() == 2 && member.getOriginal().getOverriddenMembers().size == 1)) {
                    return@enhance member
                }
                val owner = MiscUtils.findOwnerAncestor(member)
                // When an owner ancestor has default annotations, those defaults are resolved
                // against the context and appended to the member's own annotations. An empty
                // combined list becomes AnnotationSets.EMPTY.
                val annotations: AnnotationSet = if (owner == null) {
                    (member as Annotated).getAnnotations()
                } else {
                    val defaults = (owner as? DefaultsOwner)?.getDefaultAnnotations()
                    if (!defaults.isNullOrEmpty()) {
                        val resolved = ArrayList<ResolvedAnnotation>(CollectionUtils.collectionSizeOrDefault(defaults, 10))
                        for (entry in defaults) {
                            resolved.add(ResolvedAnnotation(entry, context, true))
                        }
                        val combined = ListUtils.concat(
                            (member as Annotated).getAnnotations(),
                            resolved
                        )
                        if (combined.isEmpty()) {
                            AnnotationSets.EMPTY
                        } else {
                            AnnotationList(combined, 0.toByte())
                        }
                    } else {
                        (member as Annotated).getAnnotations()
                    }
                }
                val memberContext = Modifiers.withAnnotations(context, annotations)
                // For a property whose accessor exists and is not default, types are read from the
                // accessor. Otherwise they are read from the member itself.
                val container: TypeContainer = if (member is PropertyLike) {
                    val property = member as PropertyMember
                    val accessor = property.accessor
                    if (accessor != null && !accessor.isDefault()) {
                        property.accessor!!
                    } else {
                        member
                    }
                } else {
                    member
                }
                val receiver = member.getReceiverParameter()
                val valueTarget = QualifierTarget.VALUE_PARAMETER
                // The receiver is resolved with the parameter stored as user data on the
                // container, adding that parameter's annotations to the context when it is
                // present. Neither qualifier info nor defaults are applied here.
                var receiverType: TypeRef? = if (receiver != null) {
                    val holder = container as? UserDataHolder
                    val parameter = holder?.getUserData(JavaMethodMember.PARAMETER_KEY) as ValueParameter?
                    val receiverTypeOf = TypeSelectors.receiverType
                    resolveParameterType(
                        member,
                        parameter,
                        false,
                        if (parameter != null) Modifiers.withAnnotations(
                            memberContext,
                            parameter.getAnnotations()
                        ) else memberContext,
                        valueTarget,
                        null,
                        false,
                        receiverTypeOf
                    )
                } else {
                    null
                }
                val javaMethod = member as? JavaMethodMember
                val info: EnhancementInfo? = if (javaMethod != null) {
                    val containing = javaMethod.getContainingDeclaration()
                    val signature = SharedUtils.signatureOf(
                        containing as ClassLike,
                        InteropUtils.jvmDescriptor(javaMethod, 3)
                    )
                    // Predefined enhancement info is looked up by a signature built from the
                    // containing class and the JVM descriptor. An entry with a version must have
                    // one starting with "2.", otherwise check throws IllegalStateException. Such
                    // versioned entries are then replaced by their fallback.
                    var found = PredefinedEnhancements.all()[signature]
                    if (found != null) {
                        if (found.version() != null) {
                            val version = found.version()
                            check(version != null && version.startsWith("2.", false))
                        }
                        if (found.version() != null) {
                            found = found.fallback()
                        }
                    }
                    found
                } else {
                    null
                }
                if (info != null) {
                    info.parameterInfos().size
                    (member as JavaMethodMember).getValueParameters().size
                }
                // Defaults apply only when the resolver options enable them and the member itself
                // qualifies. Only value parameters receive this flag.
                val applyDefaults =
                    EnhancementChecks.isEnabledFor((context.components as ResolverComponents).options) && EnhancementChecks.appliesTo(
                        member
                    )
                val parameters = container.getValueParameters()
                val parameterTypes = ArrayList<TypeRef?>(CollectionUtils.collectionSizeOrDefault(parameters, 10))
                for (parameter in parameters) {
                    // Parameter info is picked by parameter index; an index past the end of the
                    // info list yields null.
                    val parameterInfo: TypeQualifierInfo? = if (info != null) {
                        ListUtils.getOrNull(
                            parameter.getIndex(),
                            info.parameterInfos()
                        ) as TypeQualifierInfo?
                    } else {
                        null
                    }
                    val parameterTypeOf = ParameterTypeSelector(parameter, 22.toByte())
                    parameterTypes.add(
                        resolveParameterType(
                            member,
                            parameter,
                            false,
                            if (parameter != null) Modifiers.withAnnotations(
                                memberContext,
                                parameter.getAnnotations()
                            ) else memberContext,
                            valueTarget,
                            parameterInfo,
                            applyDefaults,
                            parameterTypeOf
                        )
                    )
                }
                val field = member as? FieldLike
                // Only members that SharedUtils reports as fields take the FIELD target.
                // Everything else, including other FieldLike members, is resolved as a method
                // return type.
                val returnTarget = if (field != null && SharedUtils.isField(field)) {
                    QualifierTarget.FIELD
                } else {
                    QualifierTarget.METHOD_RETURN_TYPE
                }
                val returnInfo = info?.returnInfo()
                val returnTypeOf = TypeSelectors.returnType
                var returnType: TypeRef? = resolveParameterType(
                    member,
                    container,
                    true,
                    memberContext,
                    returnTarget,
                    returnInfo,
                    false,
                    returnTypeOf
                )
                // Extra user data is attached when any declared type matches the filter.
                val extraData: UserDataEntry? = if (TypeSearch.contains(member.getReturnType(), typeFilter, null)
                    || member.getReceiverParameter()?.let { TypeSearch.contains(it.getType(), typeFilter, null) } == true
                    || member.getValueParameters().any { TypeSearch.contains(it.getType(), typeFilter, null) }
                ) {
                    UserDataEntry(UserDataKeys.MATCHED_TYPE, MatchedTypeInfo(member))
                } else {
                    null
                }
                // If no position changed and no extra data is needed, the original member is
                // returned without copying.
                if (receiverType == null && returnType == null && parameterTypes.all { it == null } && extraData == null) {
                    return@enhance member
                }
                if (receiverType == null) {
                    receiverType = member.getReceiverParameter()?.getType()
                }
                // Unresolved positions fall back to the member's declared types so that the copy
                // has a complete signature. Parameter types are matched by index against the
                // member's own value parameters.
                val finalParameterTypes = parameterTypes.mapIndexed { index, type ->
                    type ?: member.getValueParameters()[index].getType()
                }
                if (returnType == null) {
                    returnType = member.getReturnType()
                }
                member.copyWithTypes(receiverType, finalParameterTypes, returnType, extraData)
            })
        }
        return arrayList
    }

    /**
     * The mask 9 check runs before the mask 1 check, so an event matching the first never reaches
     * the second branch. A key that matches no binding in the chosen branch, or an event matching
     * neither mask, falls through to KeyMappings.DEFAULT.
     */
    fun mapKeyEventToAction(event: KeyEvent): KeyCommand? {
        val modifiers = KeyEventUtils.modifiersOf(event)
        val command = if (ModifierMask.contains(
                modifiers,
                9
            )
        ) {
            val key = InteropUtils.keyOf(event)
            when {
                Keys.matches(key, KeyBindings.lineLeftKey()) -> KeyCommand.SELECT_LINE_LEFT
                Keys.matches(key, KeyBindings.lineRightKey()) -> KeyCommand.SELECT_LINE_RIGHT
                Keys.matches(key, KeyBindings.homeKey()) -> KeyCommand.SELECT_HOME
                Keys.matches(
                    key,
                    KeyBindings.endKey()
                ) -> KeyCommand.SELECT_END
                else -> null
            }
        } else if (ModifierMask.contains(
                modifiers,
                1
            )
        ) {
            val key = InteropUtils.keyOf(event)
            when {
                Keys.matches(key, KeyBindings.lineLeftKey()) -> KeyCommand.LINE_LEFT
                Keys.matches(key, KeyBindings.lineRightKey()) -> KeyCommand.LINE_RIGHT
                Keys.matches(key, KeyBindings.homeKey()) -> KeyCommand.HOME
                Keys.matches(key, KeyBindings.endKey()) -> KeyCommand.END
                Keys.matches(
                    key,
                    KeyBindings.deleteKey()
                ) -> KeyCommand.DELETE_FROM_LINE_START
                else -> null
            }
        } else {
            null
        }
        return command ?: KeyMappings.DEFAULT.map(event)
    }

    // Named components get a factory bound to their name.
    fun wrapComponents(registrar: ComponentRegistrar): List<RegisteredComponent> {
        // Order is preserved and unnamed components are added as they are. The eager flag is
        // passed on as 1 or 0.
        val list = ArrayList<RegisteredComponent>()
        for (item in registrar.components) {
            var component: RegisteredComponent = item
            val name = component.name
            if (name != null) {
                val factory = NamedFactory(name, component, 0.toByte())
                component = RegisteredComponent(
                    name,
                    component.types,
                    component.dependencies,
                    component.mode,
                    if (component.eager) 1 else 0,
                    factory,
                    component.extras
                )
            }
            list.add(component)
        }
        return list
    }

    companion object {
        /**
         * Drops every HTTP_1_0 entry and maps the rest to their toString form, keeping their
         * order. For example, [HTTP_1_0, HTTP_2] gives a one-element list.
         */
        fun protocolNames(list: List<HttpVersion>): ArrayList<String> {
            val arrayList = ArrayList<HttpVersion>()
            for (protocol in list) {
                if (protocol != HttpVersion.HTTP_1_0) {
                    arrayList.add(protocol)
                }
            }
            val arrayList2 = ArrayList<String>(
                CollectionUtils.collectionSizeOrDefault(arrayList, 10)
            )
            for (protocol in arrayList) {
                arrayList2.add(protocol.toString())
            }
            return arrayList2
        }

        // Each name is written with a one-byte length prefix.
        fun encodeProtocols(list: List<HttpVersion>): ByteArray {
            val buffer = ByteAccumulator()
            for (str in protocolNames(list)) {
                // The prefix is the string's character count, written before its UTF-8 bytes. The
                // accumulated buffer is read out in full.
                buffer.putByte(str.length)
                buffer.putUtf8(str)
            }
            return buffer.readBytes(buffer.size)
        }

        /**
         * Builds a 22-character id from a random UUID. Its 16 bytes go into a 17-byte buffer, and
         * the original first byte is copied into the last slot. The first byte then keeps its low
         * four bits while its upper four bits become 0x7.
         */
        fun generateId(): String {
            val uuid: UUID = UUID.randomUUID()
            val wrap = ByteBuffer.wrap(ByteArray(17))
            wrap.putLong(uuid.mostSignificantBits)
            wrap.putLong(uuid.leastSignificantBits)
            val array = wrap.array()
            // Unpadded Base64 of 17 bytes gives 23 characters. Keeping 22 covers 132 bits: the 16
            // edited bytes plus the upper four bits of the copied byte, which are the original
            // upper bits of the first byte.
            array[0] = (((array[0].also {
                array[16] = it
            }).toInt() and 0xf) or 0x70).toByte()
            // 11 = URL_SAFE | NO_WRAP | NO_PADDING
            return String(
                Base64.encode(array, 11),
                Charset.defaultCharset()
            ).substring(0, 22)
        }
    }


    /**
     * Returns the resource id constant view_tree_view_model_store_owner.
     */
    override fun count(): Int {
        return R.id.view_tree_view_model_store_owner
    }

    // Runs every collected action; later failures are attached to the first one.
    suspend fun forEachSuspending(list: List<Any>, handler: DataUpdateHandler) {
        // handler.updateData receives a CollectActions holding this list, and the collected
        // actions run only after updateData returns. Every action runs even after an earlier one
        // fails, and the first throwable is rethrown once the loop ends.
        val actions = ArrayList<suspend () -> Unit>()
        handler.updateData(
            CollectActions(
                list,
                actions,
                null,
                0.toByte()
            )
        )
        var failure: Throwable? = null
        for (action in actions) {
            try {
                action()
            } catch (th2: Throwable) {
                if (failure == null) {
                    failure = th2
                } else {
                    SharedUtils.addSuppressed(failure, th2)
                }
            }
        }
        if (failure != null) {
            throw failure
        }
    }


    /**
     * Only tags 3, 23 and 25 have their own labels. Tag 23 adds this instance's hash in hex, so a
     * hash of 255 gives "CreationExtras.Key@ff<Bundle>". Any other tag uses the default Object
     * text.
     */
    override fun toString(): String =
        when (tag.toInt()) {
            3 -> "CompositionErrorContext"
            23 -> {
                val code = hashCode()
                val hexString = code.toString(16)
                "CreationExtras.Key@$hexString<${Bundle::class.simpleName}>"
            }
            25 -> "SharingStarted.Lazily"
            else -> super.toString()
        }

}
