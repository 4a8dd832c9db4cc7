/*
 * Holds shared state and helper code for a master-password flow, image handling, status-event
 * routing and type-descriptor comparisons, and also serves as the implementation behind many small
 * callback and factory interfaces. The companion keeps the one pending password callback, which a
 * setter stores before it starts the password activity. It also builds a shared client lazily
 * under a lock and offers static helpers for saving, loading and compositing bitmaps, checking and
 * parsing built-in definitions, building scopes and reporting null arguments. Instance methods
 * route status events to running tasks under a per-id lock, create strong-reference map entries,
 * parse colors and encode fixed-length bytes. Many of the remaining overrides do nothing or return
 * a constant.
 */
package com.zendetor.mpc

import android.app.ActivityOptions
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore

import com.amazonaws.services.kms.AWSKMSClient
import com.bumptech.glide.Glide
import com.zendetor.auth.data.CognitoResult
import com.zendetor.auth.data.MasterPwdServiceCallback
import com.zendetor.auth.data.MasterPwdType
import com.zendetor.auth.ui.masterpwd.MasterPwdActivity
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.ResultCallback

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

/**
 * One class fills every listed role, and the companion keeps separate instances for most roles.
 * Behaviour is the same whichever instance a caller holds, since most overrides ignore instance
 * state. Many of them are no-ops or return constants such as true, null or STRONG.
 */
class MasterPwdHelper : ResultCallback, EntryFactory, ValueParser, StatusEventListener, LoadCallback,
    HierarchyErrorReporter, ConstructorEquality, FlexibleTypeFactory, DeclarationFilter, Callback,
    PartsProvider, SingletonListFactory, EncoderConfigurator, FixedLengthEncoder, BodyConverter,
    NeighborSource, StatusListener, ILoggerFactory, Shutdownable, ImageDecodeListener, EnabledFlag,
    TypeCheckerCallbacks, DescriptorEquivalence, ScopeFactory, ReferenceStrengthSource {

    /**
     * Every field here is shared process-wide by all instances, so a write from any caller is
     * visible to every later reader.
     */
    companion object {
        @JvmField
        var kmsClient: AWSKMSClient? = null

        /**
         * Volatile so the double-checked lock in getSharedInstance never sees a half-built client
         * through the unsynchronized first read.
         */
        @Volatile
        @JvmField
        var sharedClient: SharedClient? = null

        /**
         * A single slot: setPwdCallback and setRecoverPwdCallback both overwrite it, so only the
         * callback from the most recent start survives.
         */
        @JvmField
        var masterPwdCallback: MasterPwdServiceCallback? = null

        // 单例
        @JvmField
        val INSTANCE = MasterPwdHelper()

        @JvmField
        val DEFAULT_CONFIG = DefaultConfig()

        // 单例
        @JvmField
        val ERROR_REPORTER = MasterPwdHelper()

        /**
         * Each role constant is a distinct object, so comparing two of them by identity returns
         * false even though their behaviour is identical.
         */
        @JvmField
        val CONSTRUCTOR_EQUALITY = MasterPwdHelper()

        @JvmField
        val TYPE_CHECKER_CALLBACKS = MasterPwdHelper()

        @JvmField
        val DESCRIPTOR_EQUIVALENCE = MasterPwdHelper()

        @JvmField
        val VALUE_PARSER = MasterPwdHelper()

        @JvmField
        val BODY_CONVERTER = MasterPwdHelper()

        @JvmField
        val HTTP_CALLBACK = MasterPwdHelper()

        @JvmField
        val LOGGER_FACTORY = MasterPwdHelper()

        @JvmField
        val STATUS_EVENT_LISTENER = MasterPwdHelper()

        @JvmField
        val ENCODER_CONFIGURATOR = MasterPwdHelper()

        @JvmField
        val ENTRY_FACTORY = MasterPwdHelper()

        @JvmField
        val FIXED_LENGTH_ENCODER = MasterPwdHelper()

        @JvmField
        val FLEXIBLE_TYPE_FACTORY = MasterPwdHelper()

        @JvmField
        val DECLARATION_FILTER = MasterPwdHelper()

        @JvmField
        val NEIGHBOR_SOURCE = MasterPwdHelper()

        // 读取并校验内置定义的版本，版本兼容时才解析其内容
        @JvmStatic
        fun createBuiltInsPackage(
            fqName: QualifiedName,
            storageManager: StorageProvider,
            module: ModuleInfo,
            inputStream: InputStream,
            isFallback: Boolean
        ): BuiltInsPackage {
            // The reader's own version, against which the stream's header version is judged.
            val ourVersion: BuiltInsVersion = BuiltInsVersion.CURRENT
            // use closes the stream once the version read and the parse finish, including when
            // parsing throws.
            val (version, builtInsProtoBuf) = inputStream.use { stream ->
                val readVersion: BuiltInsVersion = VersionReader.readFrom(stream)
                // Major 0 needs an exact minor match, and only when we are also major 0; otherwise
                // majors must match and the read minor may not exceed ours. With ours at 1.4, a
                // read 1.3 passes and 1.5 fails; with ours at 0.3, a read 0.2 fails.
                val compatible = if (readVersion.major == 0) {
                    ourVersion.major == 0 && readVersion.minor == ourVersion.minor
                } else {
                    readVersion.major == ourVersion.major && readVersion.minor <= ourVersion.minor
                }
                val parsed: BuiltInsMessage? = if (compatible) {
                    // Extensions are registered before parsing so that extension fields in the
                    // message are recognized instead of being kept as unknown data.
                    val extensionRegister = ProtoExtensions()
                    BuiltInsProtoExtensions.registerAll(extensionRegister)
                    val parser = BuiltInsMessage.PARSER
                    val input = ProtoInputStream(stream)
                    // parsePartialFrom accepts a message with missing required fields, so the
                    // completeness checks below are needed.
                    val message = parser.parsePartialFrom(input, extensionRegister)
                    try {
                        // Requires the stream to end on tag 0. The partly read message is attached
                        // to the exception so the caller can still inspect it.
                        input.checkLastTag(0)
                    } catch (e: InvalidProtoException) {
                        e.unfinishedMessage = message
                        throw e
                    }
                    // An incomplete message is turned into InvalidProtoException carrying the
                    // partial message, the same form as the tag failure above.
                    if (!(message as InitializableMessage).isInitialized()) {
                        val cause = UninitializedProtoException()
                        val ex = InvalidProtoException(cause.message)
                        ex.unfinishedMessage = message
                        throw ex
                    }
                    message as BuiltInsMessage
                } else {
                    // An incompatible version yields null rather than an exception, so the error
                    // below can name both versions after the stream is closed.
                    null
                }
                readVersion to parsed
            }
            // Reached only for incompatible versions. A parsed message is never null here, because
            // parse failures throw inside the use block.
            if (builtInsProtoBuf == null) {
                throw UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected " + ourVersion + ", actual " + version + ". Please update Kotlin")
            }
            return BuiltInsPackage(fqName, storageManager, module, builtInsProtoBuf, version)
        }

        /**
         * Stores the callback before launching, so the activity finds it in the shared slot. The
         * first step is never skipped from here, and changePwd defaults to false.
         */
        @JvmStatic
        fun setPwdCallback(setCallback: MasterPwdServiceCallback, changePwd: Boolean = false) {
            masterPwdCallback = setCallback
            startMasterPwdActivity(type = MasterPwdType.SetPwd, changePwd, false)
        }

        /**
         * Reports 1 to the listener on success and 0 on any failure: a failed insert, a null
         * stream, compress returning false, or any exception.
         */
        @JvmStatic
        fun saveBitmapToGallery(bitmap: Bitmap, title: String, listener: LoadCallback) {
            try {
                val resolver: ContentResolver = AppContextHolder.getInstance().getContentResolver()
                val contentValues: ContentValues = ContentValues()
                // These are the MediaStore display-name and MIME-type columns, so the gallery
                // entry is titled and typed as JPEG.
                contentValues.put("_display_name", title)
                contentValues.put("mime_type", "image/jpeg")
                val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                if (imageUri == null) {
                    listener.code(0)
                    return
                }
                val sink: OutputStream? = resolver.openOutputStream(imageUri)
                // use on a nullable stream still closes it when present; a null stream leaves
                // written false and reports 0.
                sink.use {
                    // Quality 100 keeps the most detail JPEG allows; compress returns false if the
                    // bitmap cannot be written.
                    val written = it != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    listener.code(if (written) 1 else 0)
                }
            } catch (e: Exception) {
                listener.code(0)
            }
        }

        /**
         * Returns an existing wrapper unchanged. Otherwise it wraps only types whose constructor
         * declares a type parameter, or captured types, that may still be nullable, and returns
         * null for everything else.
         */
        @JvmStatic
        fun wrapType(type: UnwrappedTypeModel, strictNullability: Boolean): NotNullTypeWrapper? {
            val wrapped: NotNullTypeWrapper?
            if (type is NotNullTypeWrapper) {
                wrapped = type
            } else {
                (type as TypeModel).constructorOfType()
                val onTypeParameter = type.constructorOfType().declarationDescriptor() is TypeParamDescriptor
                var makeNotNull = true
                // Neither a type parameter nor a captured type: nothing to make not-null, so the
                // result is null.
                if (!onTypeParameter && type !is CapturedTypeModel) {
                    makeNotNull = false
                } else {
                    val classifier = type.constructorOfType().declarationDescriptor()
                    val typeParameter = classifier as? TypeParamDescriptorImpl
                    // A type-parameter descriptor that is not yet initialized skips the
                    // nullability checks and keeps makeNotNull true.
                    if (!(typeParameter != null && !typeParameter.initialized)) {
                        // In strict mode a type parameter is wrapped only if it is nullable. In
                        // other cases the type is wrapped only when its lower bound has no
                        // not-null supertype.
                        makeNotNull = if (strictNullability && type.constructorOfType().declarationDescriptor() is TypeParamDescriptor) {
                            NullabilityUtils.isNullable(type)
                        } else {
                            !CommonUtils.hasNotNullSupertype(
                                TypeCheckerStates.create(false, true, ClassicTypeSystem.INSTANCE),
                                FlexibleTypes.lowerBound(type),
                                SupertypePolicy.LOWER_BOUND
                            )
                        }
                    }
                }
                if (makeNotNull) {
                    if (type is FlexibleTypeModel) {
                        (type.lower as TypeModel).constructorOfType() == (type.upper as TypeModel).constructorOfType()
                    }
                    // The wrapper holds the lower bound made non-nullable, together with the
                    // strict flag that chose it.
                    wrapped = NotNullTypeWrapper(FlexibleTypes.lowerBound(type).withNullability(false), strictNullability)
                } else {
                    wrapped = null
                }
            }
            return wrapped
        }

        // 参数为 null 时抛出异常
        @JvmStatic
        fun reportTypeCheckerNullArgument(index: Int) {
            val args = arrayOfNulls<Any>(3)
            args[0] = when (index) {
                1, 4 -> "b"
                2, 7 -> "typeCheckingProcedure"
                5, 10 -> "subtype"
                6, 11 -> "supertype"
                8 -> "type"
                9 -> "typeProjection"
                else -> "a"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            args[2] = when (index) {
                3, 4 -> "assertEqualTypeConstructors"
                5, 6, 7 -> "assertSubtype"
                8, 9 -> "capture"
                10, 11 -> "noCorrespondingSupertype"
                else -> "assertEqualTypes"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        /**
         * The lookup is by fully qualified name, and a name with no entry in readOnlyToMutable
         * throws. The mutable class is resolved through the built-ins of the given descriptor.
         */
        @JvmStatic
        fun toMutableClass(readOnly: ClassDescriptorModel): ClassDescriptorModel {
            // 将已知的Collection、List等映射转换为其可变形式
            val readOnlyFqName = DescriptorHelpers.fqNameOf(readOnly)
            val mutableFqName = CollectionMapping.readOnlyToMutable.get(readOnlyFqName) as QualifiedName?
                ?: throw IllegalArgumentException("Given class $readOnly is not a read-only collection")
            return BuiltInsAccess.builtInsOf(readOnly).classByFqName(mutableFqName)
        }

        /**
         * Returns its argument unchanged after a switch to the IO dispatcher; the caller suspends
         * until that hop completes.
         */
        @JvmStatic
        suspend fun handleCognitoResult(result: CognitoResult): Any? {
            return withContext(Dispatchers.IO) {
                result
            }
        }

        /**
         * Blocks the caller until the image arrives, with disk caching turned off. Any exception
         * is swallowed and yields null, which launchQrOverlay treats as a failure.
         */
        @JvmStatic
        fun loadBitmap(url: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val options = ImageRequestOptions().diskCacheStrategy(DiskCachePolicy.NONE) as ImageRequestOptions
                val request = Glide.with(AppContextHolder.getInstance())
                    .asBitmap()
                    .apply(options)
                    .load(url)
                val target = FutureBitmapTarget()
                // The same target serves as both target and listener, and the direct executor runs
                // callbacks on the loading thread, so get() waits only for the load.
                request.into(target, target, request, CallbackExecutors.DIRECT)
                bitmap = target.get() as Bitmap
            } catch (e: Exception) {
            }
            return bitmap
        }

        /**
         * One member scope per type. With several types the chained scope is wrapped as an
         * intersection; a single type's scope, or the empty scope, is returned as is.
         */
        @JvmStatic
        fun createScopeFromTypes(message: String, types: Collection<TypeModel>): ScopeModel {
            val scopes: ScopeList = ScopeLists.toScopeList(types.map { it.memberScope() })
            val aggregatedScope: ScopeModel = createScope(message, scopes)
            return if (scopes.count <= 1) aggregatedScope else IntersectionScope(aggregatedScope)
        }

        /**
         * Follows fake overrides upward through their first overridden member until it reaches a
         * real declaration, then returns that declaration's source.
         */
        @JvmStatic
        fun getOriginalSource(descriptor: CallableModel): SourceInfo? {
            var currentDescriptor: CallableModel = descriptor

            while (currentDescriptor is MemberModel) {
                if (currentDescriptor.kind() != MemberKind.FAKE_OVERRIDE) {
                    break
                }
                val collection = currentDescriptor.overridden()
                // Only the first overridden member is followed. A fake override with none ends the
                // walk with null.
                val callableDescriptor = (collection as Iterable<*>).firstOrNull() as MemberModel?
                currentDescriptor = callableDescriptor ?: return null
            }
            return (currentDescriptor as SourceOwner).getSource()
        }

        // 参数为 null 时抛出异常
        @JvmStatic
        fun reportEqualityNullArgument(index: Int) {
            val args = arrayOfNulls<Any>(3)
            if (index != 1) {
                args[0] = "a"
            } else {
                args[0] = "b"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1"
            args[2] = "equals"
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        /**
         * Zero scopes give the shared empty scope and one scope is returned itself without a
         * wrapper. Two or more are copied into an array inside a ChainedScope.
         */
        @JvmStatic
        fun createScope(debugName: String, scopes: ScopeList): ScopeModel {
            val result: ScopeModel
            val actualScopes = scopes.count
            result = if (actualScopes == 0) {
                EmptyScope.INSTANCE
            } else if (actualScopes != 1) {
                ChainedScope(
                    debugName,
                    (scopes as Collection<ScopeModel>).toTypedArray()
                )
            } else {
                scopes.get(0) as ScopeModel
            }
            return result
        }

        /**
         * Runs on a global coroutine that is not tied to any screen lifecycle. The listener always
         * hears back exactly once, on the main thread, with either result or failure.
         */
        @JvmStatic
        fun launchQrOverlay(
            image: String,
            qr: String,
            widthPercentage: String,
            leftPercentage: String,
            topPercentage: String,
            listener: LoadCallback
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                // 加载背景图与二维码图并按百分比位置合成
                try {
                    // Both images load one after the other on the IO thread, because loadBitmap
                    // blocks.
                    val background = loadBitmap(image)
                    val qrBitmap = loadBitmap(qr)
                    if (background == null || qrBitmap == null) {
                        withContext(Dispatchers.Main) {
                            listener.failure()
                        }
                        return@launch
                    }
                    // The percentage strings go through toFloat, so a malformed value throws and
                    // ends in failure. For a 1000x1500 background with width "20", left "10" and
                    // top "50", the QR code is 200x200 and drawn at (100, 750).
                    val qrWidth = (background.width * widthPercentage.toFloat() * 0.01f).toInt()
                    val scaledQr = Bitmap.createScaledBitmap(qrBitmap, qrWidth, qrWidth, true)
                    // A new ARGB_8888 bitmap is mutable, which Canvas requires; a loaded bitmap
                    // may not be.
                    val mutableBitmap = Bitmap.createBitmap(background.width, background.height, Bitmap.Config.ARGB_8888)
                    Canvas(mutableBitmap).apply {
                        drawBitmap(background, 0f, 0f, null)
                        drawBitmap(
                            scaledQr,
                            background.width * leftPercentage.toFloat() * 0.01f,
                            background.height * topPercentage.toFloat() * 0.01f,
                            null
                        )
                    }
                    withContext(Dispatchers.Main) {
                        listener.result(mutableBitmap)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        listener.failure()
                    }
                }
            }
        }

        /**
         * Returns null when the name has no mapping to a class in the built-ins.
         */
        @JvmStatic
        fun mapToKotlinClass(receiver: MasterPwdHelper, fqName: QualifiedName, builtIns: BuiltInsRegistry): ClassDescriptorModel? {
            val kotlinClassId = CollectionMapping.mapToKotlin(fqName)
            return if (kotlinClassId != null) {
                builtIns.classByFqName(kotlinClassId.asFqName())
            } else null
        }

        /**
         * Double-checked locking on INSTANCE: the first caller builds the client from its context,
         * and later callers get the same client whatever context they pass.
         */
        @JvmStatic
        fun getSharedInstance(context: Context): SharedClient? {
            var client = sharedClient
            if (client == null) {
                synchronized(INSTANCE) {
                    client = sharedClient
                    if (client == null) {
                        context.applicationContext
                        client = SharedClientBuilder(context).build()
                        sharedClient = client
                    }
                }
            }
            return client
        }

        /**
         * Drops the shared empty scope by identity and flattens one level of chained scopes. For
         * example [Empty, A, Chained(B, C)] becomes [A, B, C], and createScope then chains it.
         */
        @JvmStatic
        fun chainScopes(scopes: Iterable<ScopeModel>, debugName: String): ScopeModel {
            val result = ScopeList()
            for (scope in scopes) {
                if (scope !== EmptyScope.INSTANCE) {
                    if (scope is ChainedScope) {
                        result.addAll(scope.scopes)
                        continue
                    }
                    result.add(scope)
                }
            }
            return createScope(debugName, result)
        }

        // 参数为 null 时抛出异常
        @JvmStatic
        fun reportErrorReporterNullArgument(index: Int) {
            val args = arrayOfNulls<Any>(3)
            if (index != 1) {
                args[0] = "descriptor"
            } else {
                args[0] = "unresolvedSuperClasses"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1"
            if (index != 2) {
                args[2] = "reportIncompleteHierarchy"
            } else {
                args[2] = "reportCannotInferVisibility"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun expandTypeAlias(
            outerType: AliasExpansion?,
            typeAliasDescriptor: TypeAliasModel,
            arguments: List<*>
        ): AliasExpansion {
            val typeParameters = typeAliasDescriptor.typeConstructor.getParameters()
            val ownParameters = (typeParameters as Iterable<TypeParamDescriptor>).map { it.original() }
            // Pairs parameters with arguments by position. zip stops at the shorter list, so extra
            // arguments or parameters are left out of the map.
            val typeMap = ownParameters.zip(arguments).toMap()
            return AliasExpansion(
                outerType,
                typeAliasDescriptor,
                arguments,
                typeMap
            )
        }

        /**
         * Reads its mode and flags from extras, so the keys used here must match those the
         * activity reads.
         */
        @JvmStatic
        fun startMasterPwdActivity(type: MasterPwdType, changePwd: Boolean, setPwdSkipStep1: Boolean) {
            val context: Context = ParticleNetwork.getContext()
            val intent = Intent(context, MasterPwdActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("changePwd", changePwd)
            intent.putExtra("setPwdSkipStep1", setPwdSkipStep1)
            // NEW_TASK is needed because the application context is not an activity, and starting
            // an activity from such a context requires the flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val animationContext: Context = ParticleNetwork.getContext()
            val fadeIn = AnimResources.abc_fade_in
            // Fades in with no exit animation, because the exit resource is 0.
            context.startActivity(
                intent,
                ActivityOptionsWrapper(ActivityOptions.makeCustomAnimation(animationContext, fadeIn, 0)).toBundle()
            )
        }

        /**
         * Null arguments are reported as parameters 'a' (index 3) and 'b' (index 4) of
         * assertEqualTypeConstructors.
         */
        @JvmStatic
        fun typeConstructorsEqual(a: TypeConstructorModel?, b: TypeConstructorModel?): Boolean {
            if (a == null) {
                reportTypeCheckerNullArgument(3)
                throw NullPointerException()
            }
            if (b == null) {
                reportTypeCheckerNullArgument(4)
                throw NullPointerException()
            }
            return a.equals(b)
        }

        /**
         * Shares the slot with setPwdCallback, so starting a recovery replaces any pending
         * set-password callback.
         */
        @JvmStatic
        fun setRecoverPwdCallback(setCallback: MasterPwdServiceCallback, changePwd: Boolean) {
            masterPwdCallback = setCallback
            startMasterPwdActivity(MasterPwdType.RecoverPwd, changePwd = changePwd, setPwdSkipStep1 = false)
        }
    }

    // 依次尝试让正在运行的任务消费该状态事件
    fun consumeEvent(tasks: ArrayList<*>, event: StatusEvent): Boolean {
        // With several tasks, a -3 event goes to the first task whose owner status is 0 or 3.
        if (tasks.size > 1 && event.status().toInt() == -3) {
            for (task in tasks) {
                val runningTask = task as TaskImpl
                synchronized(runningTask.lock) {
                    val handler = runningTask.handler
                    val owner = handler.task as TaskImpl
                    val consumed: Boolean
                    if (owner.statusHolder.status.toInt() == 0 || owner.statusHolder.status.toInt() == 3) {
                        handler.update(event)
                        consumed = true
                    } else {
                        consumed = false
                    }
                    if (consumed) {
                        CommonUtils.log(3, this, null, "updateMoreLikelyCompleted")
                        return true
                    }
                }
            }
        }

        for (task in tasks) {
            val runningTask = task as TaskImpl
            synchronized(runningTask.lock) {
                val handler = runningTask.handler
                val current = handler.status.toInt()
                val next = event.status().toInt()
                val consumed: Boolean
                // A handler at -2 counts any positive event as consumed without updating; every
                // other pair goes through the rules below.
                if (-2 != current || next <= 0) {
                    // The event is ignored when it repeats the current status (except at 3 or 5)
                    // or when the current status is negative. Otherwise -2 and -1 are always
                    // accepted, and other values must appear in the table. From 2, the events 5, 3
                    // and -3 are accepted, so 2 to 5 updates while 0 to 6 is ignored.
                    val ignored = current != 3 && current != 5 && current == next
                        || current < 0
                        || next != -2 && next != -1 && when (current) {
                            0 -> next != 10
                            1 -> next != 6
                            2, 3 -> next != -3 && next != 3 && next != 5
                            5, 6 -> next != 2 && next != 5
                            10 -> next != 11
                            11 -> next != -4 && next != -3 && next != 1
                            else -> true
                        }
                    if (ignored) {
                        consumed = false
                    } else {
                        handler.update(event)
                        consumed = true
                    }
                } else {
                    consumed = true
                }
                if (consumed) {
                    CommonUtils.log(3, this, null, "updateKeepFlow")
                    return true
                }
            }
        }

        if (-4 == event.status().toInt()) {
            for (task in tasks) {
                val runningTask = task as TaskImpl
                synchronized(runningTask.lock) {
                    val handler = runningTask.handler
                    val owner = handler.task as TaskImpl
                    val consumed: Boolean
                    // Only a task whose owner path is a directory and whose handler sits at status
                    // 2 takes a -4 event.
                    if (!owner.pathIsDirectory || event.status().toInt() != -4 || handler.status.toInt() != 2) {
                        consumed = false
                    } else {
                        handler.update(event)
                        consumed = true
                    }
                    if (consumed) {
                        CommonUtils.log(3, this, null, "updateSampleFilePathTaskRunning")
                        return true
                    }
                }
            }
        }

        // The final fallback for a single task. It rejects repeats, negative current states and
        // jumps from 1..6 into 10..11, plus the listed backward moves; so 3 to 5 updates but 3 to
        // 2 is ignored.
        if (tasks.size == 1) {
            val onlyTask = tasks[0] as TaskImpl
            return synchronized(onlyTask.lock) {
                CommonUtils.log(3, this, null, "updateKeepAhead")
                val handler = onlyTask.handler
                val current = handler.status.toInt()
                val next = event.status().toInt()
                val ignored = current != 3 && current != 5 && current == next
                    || current < 0
                    || current >= 1 && current <= 6 && next >= 10 && next <= 11
                    || when (current) {
                        1 -> next == 0
                        2 -> next == 0 || next == 1 || next == 6
                        3 -> next == 0 || next == 1 || next == 2 || next == 6
                        5 -> next == 1 || next == 6
                        6 -> next == 0 || next == 1
                        else -> false
                    }
                if (ignored) {
                    false
                } else {
                    handler.update(event)
                    true
                }
            }
        }
        return false
    }

    override fun onStatus(status: Int) {
    }

    /**
     * The cast means only StrongEntry nodes, the kind newEntry makes, are accepted.
     */
    override fun setValue(segment: MapSegment, entry: MapEntryNode, value: Any?) {
        (entry as StrongEntry).value = value
    }

    /**
     * A null descriptor throws via reporter index 0; a non-null call has no effect.
     */
    fun reportIncompleteHierarchy(descriptor: ReportedClass?, unresolvedSuperClasses: ArrayList<*>?) {
        if (descriptor == null) {
            reportErrorReporterNullArgument(0)
            throw NullPointerException()
        }
    }

    override fun newSegment(map: InternalMap, initialCapacity: Int): MapSegment {
        return StrongSegment(map, initialCapacity)
    }

    fun getEmptyList(): List<*> {
        val emptyList = Collections.emptyList<Any?>()
        return emptyList
    }

    /**
     * Builds a fresh entry linked to newNext and carries the value over, leaving the original
     * entry untouched.
     */
    override fun copy(segment: MapSegment, entry: MapEntryNode, newNext: MapEntryNode?): MapEntryNode {
        val original = entry as StrongEntry
        val next = newNext as StrongEntry?
        val copied = StrongEntry(original.key, original.hash, next)
        copied.value = original.value
        return copied
    }

    override fun onStatusEvent(event: StatusEvent) {
        // Locks on the interned id string, so events with equal ids are handled one at a time
        // across all threads and instances.
        synchronized(event.id.toString().intern()) {
            val tasks = TaskRegistry.INSTANCE.runningTasks(event.id)
            if (tasks.size > 0) {
                if (!consumeEvent(tasks, event)) {
                    // Logs each task's status after the event. For id 7 with status 3 and tasks at
                    // 2 and 5, it reads "The event isn't consumed, id:7 status:3 task-count:2 | 2
                    // | 5".
                    val builder = StringBuilder(
                        "The event isn't consumed, id:" + event.id + " status:" + event.status().toInt()
                                + " task-count:" + tasks.size
                    )
                    for (task in tasks) {
                        builder.append(" | ")
                        val runningTask = task as TaskImpl
                        builder.append(runningTask.statusHolder.status.toInt())
                    }
                    CommonUtils.log(4, this, null, builder.toString())
                }
            } else {
                CommonUtils.log(
                    4,
                    this,
                    null,
                    "Receive the event %d, but there isn't any running task in the upper layer",
                    event.status()
                )
            }
        }
    }

    fun isFunctionAvailable(classDescriptor: DeserializedClass, function: FunctionDescriptorModel?): Boolean {
        return true
    }

    override fun code(i: Int) {
    }

    override fun failure() {
    }

    /**
     * Matches valueStrength and the StrongEntry nodes built by newEntry and copy.
     */
    override fun keyStrength(): ReferenceStrength {
        return ReferenceStrength.STRONG
    }

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
    }

    override fun valueStrength(): ReferenceStrength {
        return ReferenceStrength.STRONG
    }

    // 解析颜色数组，r、g、b 均不大于 1 时按 0~1 范围缩放到 0~255
    override fun parse(reader: JsonTokenReader, scale: Float): Any? {
        // Accepts either a bare run of numbers or one wrapped in an array. Alpha is optional and
        // defaults to 1.0.
        val isArray = reader.peek() == JsonTokenType.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        var red = reader.nextDouble()
        var green = reader.nextDouble()
        var blue = reader.nextDouble()
        var alpha = if (reader.peek() == JsonTokenType.NUMBER) {
            reader.nextDouble()
        } else {
            1.0
        }
        if (isArray) {
            reader.endArray()
        }
        // Scaling applies only when all of red, green and blue are at most 1, and toInt truncates.
        // [0.5, 0.25, 1] gives r 127, g 63, b 255 and a 255, while [255, 128, 0, 0.5] leaves alpha
        // at 0.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    fun ownersEquivalent(
        a: DeclarationModel,
        b: DeclarationModel,
        equivalentCallables: CallablesEquivalence,
        allowCopies: Boolean
    ): Boolean {
        val ownerA = a.containingDeclaration()
        val ownerB = b.containingDeclaration()
        // Owners that are not members are compared structurally; if either is a member, the
        // caller's callable comparison decides.
        return if (ownerA !is MemberModel && ownerB !is MemberModel) {
            areEquivalent(ownerA, ownerB, allowCopies, true)
        } else {
            equivalentCallables.invoke(ownerA, ownerB) as Boolean
        }
    }

    override fun result(bitmap: Bitmap?) {
    }

    override fun shutdown() {
    }

    override fun success() {
    }

    /**
     * Reads the whole body into memory and returns a detached copy with the same content type and
     * length. The original is closed in finally, even when reading fails.
     */
    fun readResponseBody(value: Any?): Any? {
        val body = value as ResponseBody
        try {
            val content = Buffer()
            body.source().readAll(content)
            return ResponseBody.create(body.contentType(), body.contentLength(), content)
        } finally {
            body.close()
        }
    }

    fun wrapInList(element: ElementSource?): List<*> {
        return Collections.singletonList(ElementHolder(element))
    }

    /**
     * Each type and its Value variant share one encoder, so either runtime class encodes the same
     * way. The registry must be an EncoderRegistryImpl or the cast throws.
     */
    fun registerSerializers(module: EncoderRegistry) {
        val moduleImp: EncoderRegistryImpl = module as EncoderRegistryImpl

        moduleImp.registerEncoder(ReportBatch::class.java, ReportBatchEncoder.INSTANCE)
        moduleImp.registerEncoder(ReportBatchValue::class.java, ReportBatchEncoder.INSTANCE)

        moduleImp.registerEncoder(Report::class.java, ReportEncoder.INSTANCE)
        moduleImp.registerEncoder(ReportValue::class.java, ReportEncoder.INSTANCE)

        moduleImp.registerEncoder(ClientDetails::class.java, ClientDetailsEncoder.INSTANCE)
        moduleImp.registerEncoder(ClientDetailsValue::class.java, ClientDetailsEncoder.INSTANCE)

        moduleImp.registerEncoder(DeviceDetails::class.java, DeviceDetailsEncoder.INSTANCE)
        moduleImp.registerEncoder(DeviceDetailsValue::class.java, DeviceDetailsEncoder.INSTANCE)

        moduleImp.registerEncoder(ReportEvent::class.java, ReportEventEncoder.INSTANCE)
        moduleImp.registerEncoder(ReportEventValue::class.java, ReportEventEncoder.INSTANCE)

        moduleImp.registerEncoder(ConnectionDetails::class.java, ConnectionDetailsEncoder.INSTANCE)
        moduleImp.registerEncoder(ConnectionDetailsValue::class.java, ConnectionDetailsEncoder.INSTANCE)
    }

    // 将大整数转换为指定长度的字节数组：过长时截取低位部分，过短时在左侧补零
    fun toFixedLengthBytes(length: Int, value: BigInteger): ByteArray {
        // toByteArray is big-endian two's complement with a sign byte. So 255 gives [0x00, 0xFF]:
        // a length of 1 yields [0xFF], and a length of 4 yields [0, 0, 0, 0xFF].
        val bytes = value.toByteArray()
        if (length < bytes.size) {
            val trimmed = ByteArray(length)
            System.arraycopy(bytes, bytes.size - length, trimmed, 0, length)
            return trimmed
        }
        if (length > bytes.size) {
            val padded = ByteArray(length)
            System.arraycopy(bytes, 0, padded, length - bytes.size, bytes.size)
            return padded
        }
        return bytes
    }

    override fun onImageDecoded(request: ImageRequestInfo?, bitmap: Bitmap?, extras: Map<*, *>?, code: Int) {
    }

    /**
     * Null arguments are reported as 'a' (index 0) or 'b' (index 1) of equals before the
     * comparison.
     */
    fun constructorsEqual(a: TypeConstructorModel?, b: TypeConstructorModel?): Boolean {
        if (a == null) {
            reportEqualityNullArgument(0)
            throw NullPointerException()
        }
        if (b == null) {
            reportEqualityNullArgument(1)
            throw NullPointerException()
        }
        return a.equals(b)
    }

    /**
     * A null descriptor throws via reporter index 2; a non-null call has no effect.
     */
    fun reportCannotInferVisibility(descriptor: MemberModel?) {
        if (descriptor == null) {
            reportErrorReporterNullArgument(2)
            throw NullPointerException()
        }
    }

    override fun outcomeOf(request: ImageRequestInfo?): RequestOutcome? {
        return null
    }

    /**
     * Dispatches on the kind of declaration. Classes compare by type constructor and type
     * parameters by owner and index. Packages compare by fully qualified name, and anything else
     * by equality.
     */
    fun areEquivalent(
        a: DeclarationModel?,
        b: DeclarationModel?,
        allowCopies: Boolean,
        distinguishExpect: Boolean
    ): Boolean {
        val equivalent: Boolean
        if (a is ClassDescriptorModel && b is ClassDescriptorModel) {
            equivalent = a.typeConstructor() == b.typeConstructor()
        } else if (a is TypeParamDescriptor && b is TypeParamDescriptor) {
            equivalent = typeParametersEquivalent(a, b, allowCopies, DefaultCallablesEquivalence.INSTANCE)
        } else if (a is CallableModel && b is CallableModel) {
            if (a != b) {
                // Rejects differing names, differing expect flags when distinguishExpect is set,
                // and local declarations. It also rejects two members of the same container unless
                // copies are allowed and both share one original source.
                if (a.getName() != b.getName()
                    || distinguishExpect && a is MemberDeclaration && b is MemberDeclaration
                    && a.isExpect() != b.isExpect()
                    || a.containingDeclaration() == b.containingDeclaration()
                    && (!allowCopies || getOriginalSource(a) != getOriginalSource(b))
                    || DescriptorHelpers.isLocal(a) || DescriptorHelpers.isLocal(b)
                ) {
                    return false
                }
                val ownerA = a.containingDeclaration()
                val ownerB = b.containingDeclaration()
                // If either owner is itself a member, the pair is rejected here, so such callables
                // match only when identical.
                val ownersDiffer = if (ownerA !is MemberModel && ownerB !is MemberModel) {
                    !areEquivalent(ownerA, ownerB, allowCopies, true)
                } else {
                    true
                }
                if (ownersDiffer) {
                    return false
                }
                val overrideChecker = OverrideChecker(CallableTypeEquality(a, b, allowCopies))
                val overridable = OverrideResult.OVERRIDABLE
                // Each callable must be overridable by the other in both directions before they
                // count as equivalent.
                if (overrideChecker.checkOverridable(a, b, null, true).result() != overridable
                    || overrideChecker.checkOverridable(b, a, null, true).result() != overridable
                ) {
                    return false
                }
            }
            equivalent = true
        } else {
            equivalent = if (a is PackageFragmentModel && b is PackageFragmentModel) {
                (a as PackageFragmentBase).fqName == (b as PackageFragmentBase).fqName
            } else {
                a == b
            }
        }
        return equivalent
    }

    fun typeParametersEquivalent(
        a: TypeParamDescriptor,
        b: TypeParamDescriptor,
        allowCopies: Boolean,
        equivalentCallables: CallablesEquivalence
    ): Boolean {
        if (a == b) {
            return true
        }
        // Distinct parameters of the same declaration are never equivalent; parameters of
        // equivalent owners must share a position, so T at index 0 in each matches.
        if (a.containingDeclaration() == b.containingDeclaration()) {
            return false
        }
        if (!ownersEquivalent(a, b, equivalentCallables, allowCopies)) {
            return false
        }
        return a.getIndex() == b.getIndex()
    }

    /**
     * Yields the classifiers of the direct supertypes lazily through a sequence. The node must be
     * a ClassDescriptorModel.
     */
    fun neighbors(node: Any?): Iterable<*> {
        val descriptor: ClassifierModel = node as ClassDescriptorModel
        val supertypes = descriptor.typeConstructor().supertypes()
        val classifiers = (supertypes as Iterable<TypeModel>).asSequence()
            .map { it.constructorOfType().declarationDescriptor() }
        return classifiers.asIterable()
    }

    override fun isEnabled(): Boolean {
        return true
    }

    fun createFlexibleType(
        proto: TypeProto,
        flexibleId: String,
        lowerBound: SimpleTypeModel,
        upperBound: SimpleTypeModel
    ): TypeModel {
        // Always throws, whatever the arguments.
        throw IllegalArgumentException("This method should not be used.")
    }

    override fun newEntry(segment: MapSegment, key: Any?, hash: Int, next: MapEntryNode?): MapEntryNode {
        return StrongEntry(key, hash, next as StrongEntry?)
    }

    /**
     * Every name gets the same silent sink, so nothing logged through it is output.
     */
    override fun getLogger(name: String?): LogSink {
        return SilentLogSink.INSTANCE
    }
}
