/*
 * Wraps one object in value, and the int type picks its role; most methods cast value to the class
 * their role needs, so calling one on a wrapper of another type can fail with ClassCastException.
 * Roles include a per-priority scheduler config, network cache files, stream-to-file copying with
 * a pooled buffer, image type reading, a small entry pool, and menu open, close and submenu
 * callbacks. The keyset methods synchronize on this wrapper and share the builder in value: new
 * keys get a random unused id, addKey appends them, setPrimaryKey accepts only an enabled existing
 * key, and getKeysetHandle builds from the current state.
 */
package com.zendetor.support;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * The library roles (datatransport's scheduler config, data binding's weak listener, appcompat's
 * menus, androidx.core's accessibility and font pieces, profileinstaller, Glide's loaders and
 * encoders, Lottie's network cache, AndroidSVG's rule context, Tink's keyset manager) that stood in
 * one class with TaggedWrapper (which is built); {@code type} selects which role the wrapped
 * {@code value} plays.
 */
public class LibraryTaggedWrapper implements MenuActionListener, MenuProvider, DataEncoder, MenuHoverListener, AssetFetcherFactory, ImageTypeReader, FontStyleExtractor, Factory, DependencyResolver, ResourceCallback, ResultCallback2, Provider3, NameSupplier {

    /**
     * The role of value depends on type: 8 WeakBindingListener, 12 ArrayDeque pool, 27 KeyBytes.
     */
    public final int type;
    /**
     * Its class follows type and is never checked. Methods cast it directly, so a caller must only
     * invoke the methods that belong to the role this wrapper was built with.
     */
    public Object value;

    @Override
    public void onLevelChanged(int i) {
    }

    @Override
    public void onReset() {
        // Forwards to the shared ImageLoader.diagnostics instead of acting on value.
        ImageLoader.diagnostics.onReset();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased, so checked exceptions pass through as if unchecked. Callers
        // write "throw rethrow(th)" so the compiler sees the path end, because this method never
        // returns normally.
        throw (T) th;
    }

    @Override
    public final Object get() {
        // Type 21 builds a scheduler config from the clock supplier in value. Every other type
        // reads the service name from the target of a ServiceHolder.
        switch (this.type) {
            case 21:
                StateListener stateListener = (StateListener) ((ClockProvider) this.value).get();
                ResultBuilder builder = new ResultBuilder(20, 0);
                TaskPriority defaultPriority = TaskPriority.DEFAULT;
                // DEFAULT gets value 30000 and maxDelay 86400000, which is 24 hours in
                // milliseconds. HIGHEST below gets 1000. VERY_LOW gets 86400000 for both.
                TaggedHolder defaultHolder = new TaggedHolder(24);
                Set set = Collections.emptySet();
                // Collections.emptySet() never returns null, so this check and the similar checks
                // below pass. Their "Null flags" throws are not reached along this path.
                if (set != null) {
                    defaultHolder.flags = set;
                    defaultHolder.value = 30000L;
                    defaultHolder.maxDelay = 86400000L;
                    PriorityConfig defaultConfig = defaultHolder.build();
                    ((Map) builder.configs).put(defaultPriority, defaultConfig);
                    TaskPriority highestPriority = TaskPriority.HIGHEST;
                    TaggedHolder highestHolder = new TaggedHolder(24);
                    Set set2 = Collections.emptySet();
                    if (set2 != null) {
                        highestHolder.flags = set2;
                        highestHolder.value = 1000L;
                        highestHolder.maxDelay = 86400000L;
                        PriorityConfig highestConfig = highestHolder.build();
                        ((Map) builder.configs).put(highestPriority, highestConfig);
                        TaskPriority veryLowPriority = TaskPriority.VERY_LOW;
                        TaggedHolder veryLowHolder = new TaggedHolder(24);
                        Set set3 = Collections.emptySet();
                        if (set3 != null) {
                            veryLowHolder.flags = set3;
                            veryLowHolder.value = 86400000L;
                            veryLowHolder.maxDelay = 86400000L;
                            // VERY_LOW first receives the empty flag set, which is then replaced
                            // by an unmodifiable set holding DEVICE_IDLE. Only this priority ends
                            // up with a flag.
                            SchedulerFlag[] idleFlags = {SchedulerFlag.DEVICE_IDLE};
                            Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlags)));
                            if (unmodifiableSet != null) {
                                veryLowHolder.flags = unmodifiableSet;
                                PriorityConfig veryLowConfig = veryLowHolder.build();
                                ((Map) builder.configs).put(veryLowPriority, veryLowConfig);
                                builder.clock = stateListener;
                                if (stateListener != null) {
                                    // The map must hold a config for every TaskPriority constant
                                    // before it is handed over. Otherwise the
                                    // IllegalStateException below is thrown.
                                    if (((Map) builder.configs).keySet().size() >= TaskPriority.values().length) {
                                        Map map = (Map) builder.configs;
                                        // The filled map goes to the new config, and the builder
                                        // gets a fresh empty map, so later use of the builder does
                                        // not change the returned config.
                                        builder.configs = new HashMap();
                                        return new PrioritySchedulerConfig((StateListener) builder.clock, map);
                                    }
                                    throw new IllegalStateException("Not all priorities have been configured");
                                }
                                throw new NullPointerException("missing required property: clock");
                            }
                            throw new NullPointerException("Null flags");
                        }
                        throw new NullPointerException("Null flags");
                    }
                    throw new NullPointerException("Null flags");
                }
                throw new NullPointerException("Null flags");
            default:
                return ((BackendService) ((ServiceHolder) this.value).target).serviceName();
        }
    }

    @Override
    public void onStateChanged(int i) {
    }

    public boolean onCommand(int i, int i2, Bundle bundle) {
        return false;
    }

    public AccessibilityNodeData getItem(int i) {
        return null;
    }

    public AccessibilityNodeData getEntry(int i) {
        return null;
    }

    /**
     * Type 8. The listener receives this wrapper along with the binding, id and queue.
     */
    public LibraryTaggedWrapper(ViewBinding viewBinding, int i, ReferenceQueue referenceQueue) {
        this.type = 8;
        this.value = new WeakBindingListener(viewBinding, i, this, referenceQueue);
    }

    @Override
    public void onValueChanged(int i, float f) {
    }

    public static String cacheFileName(String str, CacheFileExtension fileExtension, boolean isTemp) {
        // Each run of non-word characters is removed. For example, "a/b.c" becomes "abc", and the
        // result is "lottie_cache_abc" followed by either the temporary or the final extension, as
        // isTemp chooses.
        String replaceAll = str.replaceAll("\\W+", "");
        StringBuilder sb = new StringBuilder();
        sb.append(isTemp ? fileExtension.tempExtension() : fileExtension.extension);
        return "lottie_cache_" + replaceAll + sb.toString();
    }

    /**
     * keyAccess is only tested for null and is not kept. The resulting wrapper has type 27, which
     * size() reads as KeyBytes.
     */
    public static LibraryTaggedWrapper ofKeyBytes(byte[] bytes, KeyAccess keyAccess) {
        if (keyAccess != null) {
            return new LibraryTaggedWrapper(KeyBytes.copyFrom(bytes), 27);
        }
        throw new NullPointerException("SecretKeyAccess required");
    }

    @Override
    public final void throwUnsupported(Object obj) {
        StringHelper.throwIfNotNull(obj);
        throw null;
    }

    @Override
    public final int getOffset(Object obj) {
        return ((FontEntry) obj).offset;
    }

    public LibraryTaggedWrapper(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    /**
     * Looks the descriptor up in the task's graph. When no node is found, nodeInfo is null and
     * that null is returned.
     */
    @Override
    public final Object resolve(BaseDescriptor descriptor) {
        NodeInfo nodeInfo = ((ExecutorTask) this.value).graph.findNode(descriptor);
        return nodeInfo != null ? ((ExecutorTask) this.value).graph.resolveNode(descriptor, nodeInfo) : nodeInfo;
    }

    /**
     * 12 creates the deque used by obtain and recycle, 14 creates a LoaderSource for create(), and
     * 16 creates an empty ActivityOptionsWrapper. Any other type gets Api26Helper on API 26 or
     * newer and LegacyHelper below that.
     */
    public LibraryTaggedWrapper(int i) {
        this.type = i;
        if (i == 12) {
            this.value = new ArrayDeque();
        } else if (i == 14) {
            this.value = new LoaderSource(this, 18);
        } else if (i != 16) {
            if (Build.VERSION.SDK_INT >= 26) {
                this.value = new Api26Helper(this);
            } else {
                this.value = new LegacyHelper(this);
            }
        } else {
            this.value = new ActivityOptionsWrapper((Object) null);
        }
    }

    @Override
    public final int size() {
        // Type 26 delegates to ByteData. Every other type assumes value is KeyBytes and returns
        // its byte count.
        switch (this.type) {
            case 26:
                return ((ByteData) this.value).size();
            default:
                return ((KeyBytes) this.value).bytes.length;
        }
    }

    @Override
    public final boolean isFlagSet(Object obj) {
        return ((FontEntry) obj).flagSet;
    }

    @Override
    public final void openMenu(ViewEvent menu) {
        // z is true only when the toolbar has a menu view, that view has a presenter, and the
        // presenter reports the overflow menu as showing.
        boolean z;
        ActionMenuView actionMenuView = ((ToolbarMenuHost) this.value).toolbarWrapper.toolbar.menuView;
        if (actionMenuView != null) {
            OverflowMenuPresenter presenter = actionMenuView.mPresenter;
            z = presenter != null && presenter.isOverflowMenuShowing();
        } else {
            z = false;
        }
        // A showing overflow menu is closed through panel 108. Otherwise the menu is opened only
        // if onPreparePanel approves it.
        if (z) {
            ((ToolbarMenuHost) this.value).windowCallback.onPanelClosed(108, menu);
        } else if (((ToolbarMenuHost) this.value).windowCallback.onPreparePanel(0, null, menu)) {
            ((ToolbarMenuHost) this.value).windowCallback.onMenuOpened(108, menu);
        }
    }

    @Override
    public final boolean onItemSelected(ViewEvent menu, MenuItem menuItem) {
        return false;
    }

    /**
     * Cancels only the callbacks posted with this menu as the token, such as the delayed runnable
     * posted by onCreateMenu.
     */
    @Override
    public final void onMenuItemSelected(ViewEvent menu, MenuItem menuItem) {
        ((CascadingPopup) this.value).subMenuHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void onCreateMenu(ViewEvent menu, MenuEntry menuEntry) {
        ((CascadingPopup) this.value).subMenuHandler.removeCallbacksAndMessages((Object) null);
        int size = ((CascadingPopup) this.value).showingMenus.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                // -1 means the menu is not among the showing menus, and nothing is posted.
                i = -1;
                break;
            } else if (menu == ((ShownMenuInfo) ((CascadingPopup) this.value).showingMenus.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int i2 = i + 1;
            // The runnable gets the menu shown after the matched one. For example, a match at
            // index 1 of 3 passes index 2, and a match at the last index passes null.
            ShownMenuInfo nextMenuInfo = i2 < ((CascadingPopup) this.value).showingMenus.size() ? (ShownMenuInfo) ((CascadingPopup) this.value).showingMenus.get(i2) : null;
            DispatchRunnable runnable = new DispatchRunnable(this, nextMenuInfo, menuEntry, menu, 2);
            ((CascadingPopup) this.value).subMenuHandler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public void onBound(BoundTarget target) {
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 18:
                AbstractBaseParent abstractBaseParent = (AbstractBaseParent) this.value;
                // For example, tag "rect" with id "r1" gives <rect id="r1">. A null value gives an
                // empty string.
                return abstractBaseParent != null ? String.format("<%s id=\"%s\">", abstractBaseParent.getTagName(), ((AbstractBaseParent) this.value).id) : "";
            default:
                return super.toString();
        }
    }

    @Override
    public final void failOnCall(Object obj) {
        StringHelper.throwIfNotNull(obj);
        throw null;
    }

    @Override
    public final void onMatched(int i, Object obj) {
        // Reports the match to the shared diagnostics, then passes i to the receiver as its result
        // code.
        ImageLoader.diagnostics.onMatched(i, obj);
        ((ProfileInstallReceiver) this.value).setResultCode(i);
    }

    @Override
    public final DataLoader create(LoaderFactoryRegistry registry) {
        // 13 loads from the AssetManager in value, and 14 uses the LoaderSource created by the int
        // constructor. Any other type assumes the ActivityOptionsWrapper created for type 16.
        switch (this.type) {
            case 13:
                return new AssetPathLoader((AssetManager) this.value, this);
            case 14:
                return new SourceLoader((LoaderSource) this.value, 1);
            default:
                return new WrappedLoader((ActivityOptionsWrapper) this.value);
        }
    }

    @Override
    public final AssetStreamFetcher createAssetSource(AssetManager assetManager, String str) {
        return new AssetStreamFetcher(assetManager, str, 1);
    }

    /**
     * Writes under the temporary file name, in 1024-byte chunks. The output closes before the
     * input, and the input closes even if writing fails, so the caller cannot reuse the stream.
     * Any exception is rethrown unchecked.
     */
    public final File writeCacheFile(String str, InputStream inputStream, CacheFileExtension fileExtension) {
        try {
            File file = new File(getNetworkCacheDir(), cacheFileName(str, fileExtension, true));
            try {
                OutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } finally {
                inputStream.close();
            }
            return file;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final File getNetworkCacheDir() {
        NetworkCacheProvider cacheProvider = (NetworkCacheProvider) this.value;
        cacheProvider.getClass();
        File file = new File(cacheProvider.value.getCacheDir(), "lottie_network_cache");
        // A plain file sitting at the cache directory's path is deleted first so that the
        // directory can be created there.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType(ImageHeaderReader reader) {
        try {
            try {
                // The stream has to support mark and reset. The finally block resets it so later
                // readers start where this read began, and a reset failure is rethrown unchecked.
                return reader.readType((InputStream) this.value);
            } finally {
                ((InputStream) this.value).reset();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final boolean writeStreamToFile(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        // Borrows a buffer of at least 65536 bytes from the pool. The finally block returns it
        // whether or not the copy succeeds.
        byte[] buffer = (byte[]) ((ByteArrayPool) this.value).get(byte[].class, 65536);
        boolean z = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            z = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG. The failure is only logged, and the method returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            ((ByteArrayPool) this.value).put(buffer);
        }
        // true only when every byte was copied and the first close succeeded.
        return z;
    }

    public final synchronized boolean hasKeyId(int i) {
        // Linear scan of the current key list. Returns true at the first matching id.
        Iterator it = Collections.unmodifiableList(((KeysetData) ((KeysetBuilder) this.value).instance).getKeyList()).iterator();
        while (it.hasNext()) {
            if (((KeysetKey) it.next()).getKeyId() == i) {
                return true;
            }
        }
        return false;
    }

    public final PooledEntry obtain() {
        PooledEntry poll;
        // Locks on the queue itself so that obtain and recycle exclude each other. When the pool
        // is empty, a new entry is created.
        synchronized (((Queue) this.value)) {
            poll = (PooledEntry) ((Queue) this.value).poll();
        }
        return poll == null ? new PooledEntry() : poll;
    }

    public final void recycle(PooledEntry entry) {
        synchronized (((Queue) this.value)) {
            // Keeps at most 10 pooled entries. Further entries are not stored and are left for
            // garbage collection.
            if (((Queue) this.value).size() < 10) {
                ((Queue) this.value).offer(entry);
            }
        }
    }

    /**
     * Builds an ENABLED key with a fresh id but does not add it to the keyset; addKey does that.
     * UNKNOWN_PREFIX is rejected with GeneralSecurityException, which is rethrown unchecked.
     */
    public final synchronized KeysetKey createKeyEntry(KeyMaterial keyMaterial, OutputPrefixType3 prefixType) {
        try {
            int nextKeyId = nextKeyId();
            if (prefixType != OutputPrefixType3.UNKNOWN_PREFIX) {
                AbstractMessageBuilder keyBuilder = KeysetKey.newBuilder();
                // Like every mutation of a builder in this class, each setter is preceded by
                // copyOnWrite.
                keyBuilder.copyOnWrite();
                KeysetKey.setKeyData((KeysetKey) keyBuilder.instance, keyMaterial);
                keyBuilder.copyOnWrite();
                KeysetKey.setKeyId((KeysetKey) keyBuilder.instance, nextKeyId);
                KeyState status = KeyState.ENABLED;
                keyBuilder.copyOnWrite();
                KeysetKey.setStatus((KeysetKey) keyBuilder.instance, status);
                keyBuilder.copyOnWrite();
                KeysetKey.setOutputPrefixType((KeysetKey) keyBuilder.instance, prefixType);
                return (KeysetKey) keyBuilder.build();
            }
            throw new GeneralSecurityException("unknown output prefix type");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final synchronized KeysetKey createKeyFor(KeyGenTemplate template) {
        return createKeyEntry(KeyDataFactory.createKeyData(template), template.getOutputPrefixType());
    }

    /**
     * Draws random ids until one is not in the keyset. Because addKey holds this monitor through
     * id selection and insertion, no other synchronized method can add a key in between.
     */
    public final synchronized int nextKeyId() {
        int keyId;
        keyId = TemplateLoader.randomKeyId();
        while (hasKeyId(keyId)) {
            keyId = TemplateLoader.randomKeyId();
        }
        return keyId;
    }

    public final synchronized void addKey(KeyGenTemplate template) {
        AbstractMessageBuilder builder = (KeysetBuilder) this.value;
        KeysetKey createKeyFor = createKeyFor(template);
        builder.copyOnWrite();
        KeysetData.addKey((KeysetData) builder.instance, createKeyFor);
    }

    /**
     * A missing id or a key that is not ENABLED raises GeneralSecurityException, rethrown
     * unchecked. In either case the primary id stays unchanged.
     */
    public final synchronized void setPrimaryKey(int i) {
        try {
            AbstractMessageBuilder keysetBuilder = (KeysetBuilder) this.value;
            Iterator it = Collections.unmodifiableList(((KeysetData) keysetBuilder.instance).getKeyList()).iterator();
            while (true) {
                if (it.hasNext()) {
                    KeysetKey key = (KeysetKey) it.next();
                    if (key.getKeyId() == i) {
                        if (key.getStatus().equals(KeyState.ENABLED)) {
                            AbstractMessageBuilder primaryBuilder = (KeysetBuilder) this.value;
                            primaryBuilder.copyOnWrite();
                            KeysetData.setPrimaryKeyId((KeysetData) primaryBuilder.instance, i);
                            return;
                        }
                        throw new GeneralSecurityException("cannot set key as primary because it's not enabled: " + i);
                    }
                } else {
                    throw new GeneralSecurityException("key not found: " + i);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Builds from whatever the builder holds at call time, so keys added later need another call.
     */
    public final synchronized KeyHandle getKeysetHandle() {
        return KeyHandle.fromKeyset((KeysetData) ((KeysetBuilder) this.value).build());
    }
}
