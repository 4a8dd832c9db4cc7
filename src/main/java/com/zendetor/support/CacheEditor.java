/*
 * Serves three unrelated roles, chosen by the kind field each constructor sets. Kind 0 edits one
 * entry of a disk cache: it opens per-index output streams and then commits or discards the edit.
 * Kind 1 builds toString text from a linked chain of name/value holders. Kind 2 wraps a scope and
 * a container context for resolving annotations on types. The generic fields target, owner and
 * written hold different objects per kind and are cast to match, so a method used on the wrong
 * kind fails with a ClassCastException. Static helpers derive nullability from a type's bounds and
 * walk trees depth-first.
 */
package com.zendetor.support;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CacheEditor {
   /**
    * Cache entry for kind 0, object name for kind 1, scope for kind 2.
    */
   public final Object target;
   /**
    * Cache for kind 0; tail of the holder chain for kind 1, moved forward by each add method;
    * applicability type for kind 2.
    */
   public Object owner;
   /**
    * Per-index written flags for kind 0 (null when the entry is already readable), sentinel head
    * of the holder chain for kind 1, container context for kind 2.
    */
   public final Object written;
   /**
    * For kind 0, commit discards the edit when this is set; for kind 1, toString omits null
    * values; for kind 2 it is the constructor's error flag.
    */
   public boolean hasErrors;
   /**
    * Set by commit for kind 0; for kind 1, toString omits empty values when this is set.
    */
   public boolean committed;
   /**
    * Selects the role: 0 is the disk-cache editor, 1 the string builder, 2 the annotation context;
    * toString formats fields only for kind 1.
    */
   public int kind;

   /**
    * The head holder carries no value and is never printed; head and tail start as the same
    * object, so the first add links directly after it.
    */
   public CacheEditor(String name) {
      this.kind = 1;
      TaggedHolder head = new TaggedHolder((Object)null);
      this.written = head;
      this.owner = head;
      this.hasErrors = false;
      this.committed = false;
      this.target = name;
   }

   /**
    * The int argument is ignored; it only selects this overload.
    */
   public CacheEditor(String name, int unused) {
      this(name);
      this.kind = 1;
   }

   /**
    * containerContext and containerApplicabilityType go through NullChecks.checkParameter, while
    * scope and both flags are stored unchecked.
    */
   public CacheEditor(Scope scope, boolean hasErrors, ContainerContext containerContext, ApplicabilityType containerApplicabilityType, boolean committed) {
      this.kind = 2;
      NullChecks.checkParameter(containerContext, "containerContext");
      NullChecks.checkParameter(containerApplicabilityType, "containerApplicabilityType");
      this.target = scope;
      this.hasErrors = hasErrors;
      this.written = containerContext;
      this.owner = containerApplicabilityType;
      this.committed = committed;
   }

   /**
    * An entry that is not yet readable gets one written flag per cache value, set as each index's
    * stream is opened; a readable entry needs none.
    */
   public CacheEditor(DiskCache cache, CacheEntry entry) {
      this.kind = 0;
      this.owner = cache;
      this.target = entry;
      Object writtenFlags;
      if (entry.readable) {
         writtenFlags = null;
      } else {
         writtenFlags = new boolean[cache.valueCount];
      }

      this.written = writtenFlags;
   }

   /**
    * The int argument is ignored; it only selects this overload.
    */
   public CacheEditor(DiskCache cache, CacheEntry entry, int unused) {
      this(cache, entry);
      this.kind = 0;
   }

   /**
    * Same as the five-argument constructor with committed defaulting to false.
    */
   public CacheEditor(Scope scope, boolean hasErrors, ContainerContext containerContext, ApplicabilityType containerApplicabilityType) {
      this(scope, hasErrors, containerContext, containerApplicabilityType, (boolean)false);
      this.kind = 2;
   }

   /**
    * Returns null for non-array types, when every bound is an error type (or there are no bounds),
    * or when no bound has a qualifier and none has an enhancement. Otherwise the result is
    * NULLABLE only if every considered item is nullable, and its flag records whether enhancements
    * replaced the bounds. Example: for bounds [A without qualifier, B with enhancement E], source
    * becomes [E]; if E is nullable the result is (NULLABLE, true).
    */
   public static NullabilityResult computeTypeNullability(Type type) {
      if (!(type instanceof ArrayType)) {
         return null;
      } else {
         List bounds = TypeUtils.getBounds(type);
         // Nothing can be derived when every bound is an error type
         boolean allErrors = true;
         // An empty bound list keeps allErrors true and so returns null below.
         if (!(bounds instanceof Collection) || !((Collection)bounds).isEmpty()) {
            Iterator errorIterator = bounds.iterator();

            while(errorIterator.hasNext()) {
               if (!TypeUtils.isError((AnnotatedType)errorIterator.next())) {
                  allErrors = false;
                  break;
               }
            }
         }

         if (allErrors) {
            return null;
         }

         boolean hasQualifier = false;
         if (!(bounds instanceof Collection) || !((Collection)bounds).isEmpty()) {
            Iterator qualifierIterator = bounds.iterator();

            while(qualifierIterator.hasNext()) {
               if (getNullabilityQualifier((AnnotatedType)qualifierIterator.next()) != null) {
                  hasQualifier = true;
                  break;
               }
            }
         }

         Object source;
         // One qualified bound is enough to use all the original bounds unchanged.
         if (hasQualifier) {
            source = bounds;
         } else {
            boolean hasEnhancement = false;
            if (!(bounds instanceof Collection) || !((Collection)bounds).isEmpty()) {
               Iterator checkIterator = bounds.iterator();

               while(checkIterator.hasNext()) {
                  AnnotatedType bound = (AnnotatedType)checkIterator.next();
                  NullChecks.checkParameter(bound, "<this>");
                  if (EnhancementUtils.getEnhancement((AnnotatedNode)bound) != null) {
                     hasEnhancement = true;
                     break;
                  }
               }
            }

            if (!hasEnhancement) {
               return null;
            }

            // Only bounds that have an enhancement are kept; because hasEnhancement was true, this
            // list ends up non-empty.
            source = new ArrayList();
            Iterator boundIterator = bounds.iterator();

            AnnotatedType bound;
            AnnotatedNode enhanced;
            while(boundIterator.hasNext()) {
               bound = (AnnotatedType)boundIterator.next();
               NullChecks.checkParameter(bound, "<this>");
               enhanced = EnhancementUtils.getEnhancement((AnnotatedNode)bound);
               if (enhanced != null) {
                  ((Collection)source).add(enhanced);
               }
            }
         }

         Iterable items = (Iterable)source;
         boolean allNullable = true;
         if (!(items instanceof Collection) || !((Collection)items).isEmpty()) {
            Iterator itemIterator = items.iterator();

            while(itemIterator.hasNext()) {
               if (!TypeUtils.isNullable((AnnotatedType)itemIterator.next())) {
                  allNullable = false;
                  break;
               }
            }
         }

         Nullability nullability;
         if (allNullable) {
            nullability = Nullability.NULLABLE;
         } else {
            nullability = Nullability.NOT_NULL;
         }

         // source differs from bounds exactly when the enhancement list was built.
         return new NullabilityResult(nullability, source != bounds);
      }
   }

   /**
    * Checks the lower bound for a nullable mark first, then the upper bound. A nullable lower
    * bound gives NULLABLE, a non-nullable upper bound gives NOT_NULL, and a non-nullable lower
    * bound with a nullable upper bound gives null.
    */
   public static Nullability getNullabilityQualifier(AnnotatedType type) {
      NullChecks.checkParameter(type, "<this>");
      TypeInfo info = TypeUtils.getTypeInfo(type);
      ClassifierId classifier;
      if (info != null) {
         classifier = TypeUtils.lowerBound(info);
      } else {
         classifier = null;
      }

      // Falls back to the type itself when there is no type info or no lower bound, so a type
      // without flexible bounds is checked as itself both times.
      if (classifier == null) {
         classifier = TypeUtils.asClassifierId(type);
         NullChecks.checkNotNull(classifier);
      }

      Nullability result;
      if (TypeUtils.isMarkedNullable(classifier)) {
         result = Nullability.NULLABLE;
      } else {
         info = TypeUtils.getTypeInfo(type);
         if (info != null) {
            classifier = TypeUtils.upperBound(info);
         } else {
            classifier = null;
         }

         ClassifierId upper = classifier;
         if (classifier == null) {
            upper = TypeUtils.asClassifierId(type);
            NullChecks.checkNotNull(upper);
         }

         if (!TypeUtils.isMarkedNullable(upper)) {
            result = Nullability.NOT_NULL;
         } else {
            result = null;
         }
      }

      return result;
   }

   /**
    * Returns null when the type constructor's declaration descriptor is not a ClassDescriptor.
    */
   public static QualifiedName getClassName(ClassifierId classifier) {
      TypeSystemContext typeSystem = TypeSystemHolder.INSTANCE;
      Descriptor descriptor = ((AnnotatedNode)classifier).getConstructor().getDeclarationDescriptor();
      ClassDescriptor classDescriptor;
      if (descriptor instanceof ClassDescriptor) {
         classDescriptor = (ClassDescriptor)descriptor;
      } else {
         classDescriptor = null;
      }

      return classDescriptor != null ? DescriptorNames.qualifiedNameOf(classDescriptor) : null;
   }

   /**
    * Pre-order depth-first: each item is added before its children, so the root comes first, and a
    * null children result marks a leaf. No visited set is kept, so an item reachable twice is
    * added twice.
    */
   public static void collectRecursively(Object item, ArrayList collected, Extractor extractor) {
      collected.add(item);
      Iterable children = (Iterable)extractor.invoke(item);
      if (children != null) {
         Iterator iterator = children.iterator();

         while(iterator.hasNext()) {
            collectRecursively(iterator.next(), collected, extractor);
         }
      }

   }

   /**
    * Stored as a NamedHolder through addStringField, so toString never omits it as null or empty.
    */
   public final void addIntField(int value, String name) {
      this.addStringField(String.valueOf(value), name);
   }

   /**
    * A failed edit is completed unsuccessfully and its key is removed from the cache. committed is
    * set only after completeEdit (and remove) return without throwing.
    */
   public final void commit() throws IOException {
      if (this.hasErrors) {
         DiskCache.completeEdit((DiskCache)this.owner, this, false);
         ((DiskCache)this.owner).remove(((CacheEntry)this.target).key);
      } else {
         DiskCache.completeEdit((DiskCache)this.owner, this, true);
      }

      this.committed = true;
   }

   /**
    * Merges the container's lazily loaded default annotations with the type's own annotations
    * through the settings. It then flattens the tree rooted at that type, with children supplied
    * by the Extractor, into a list with the root first.
    */
   public final ArrayList resolveAnnotations(AnnotatedType type) {
      ChildSelector selector = ChildSelector.INSTANCE;
      Annotations defaults = (Annotations)((LazyValue)((ContainerContext)this.written).lazyAnnotations).getValue();
      Settings settings = this.getSettings();
      NullChecks.checkParameter(type, "<this>");
      Annotations qualifiers = settings.computeQualifiers(defaults, ((AnnotatedNode)type).getAnnotations());
      TypeNode root = new TypeNode(type, qualifiers, null);
      Extractor extractor = new Extractor(7, this, selector);
      ArrayList nodes = new ArrayList(1);
      collectRecursively(root, nodes, extractor);
      return nodes;
   }

   /**
    * Valid only for indices 0 to valueCount - 1, and only while this editor is still the entry's
    * current editor, which is checked under the cache lock. If the dirty file cannot be opened,
    * the cache directory is created and the open is retried once; a second failure returns
    * DiskCache.NULL_OUTPUT_STREAM instead of throwing.
    */
   public final OutputStream newOutputStream(int index) {
      if (index >= 0 && index < ((DiskCache)this.owner).valueCount) {
         DiskCache cache = (DiskCache)this.owner;
         synchronized(cache) {
            CacheEntry entry = (CacheEntry)this.target;
            if (entry.currentEditor != this) {
               throw new IllegalStateException();
            }

            // written is non-null only for entries that were not readable, matching the
            // constructor.
            if (!entry.readable) {
               ((boolean[])this.written)[index] = true;
            }

            File file = entry.getDirtyFile(index);

            FileOutputStream stream;
            try {
               stream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
               ((DiskCache)this.owner).directory.mkdirs();

               try {
                  stream = new FileOutputStream(file);
               } catch (FileNotFoundException retryException) {
                  return DiskCache.NULL_OUTPUT_STREAM;
               }
            }

            return new EditorStream(this, stream);
         }
      } else {
         throw new IllegalArgumentException(StringBuilders.of("Expected index ", index,
               " to be greater than 0 and less than the maximum value count of ").append(((DiskCache)this.owner).valueCount)
               .toString());
      }
   }

   @Override
   public final String toString() {
      String result;
      // Only kind 1 formats fields; other kinds fall back to Object.toString.
      switch(this.kind) {
      case 1:
         boolean omitNullValues = this.hasErrors;
         boolean omitEmptyValues = this.committed;
         StringBuilder builder = new StringBuilder(32);
         builder.append((String)this.target);
         builder.append('{');
         // Starts after the sentinel head, so an editor named "Point" with no fields prints
         // "Point{}".
         TaggedHolder holder = (TaggedHolder)((TaggedHolder)this.written).secondary;
         String separator = "";

         Object value;
         String name;
         for(; holder != null; holder = (TaggedHolder)holder.secondary) {
            value = holder.primary;
            // Values added through addStringField are NamedHolders and bypass both omission rules.
            if (!(holder instanceof NamedHolder)) {
               if (value == null) {
                  if (omitNullValues) {
                     continue;
                  }
               } else if (omitEmptyValues) {
                  boolean empty;
                  if (value instanceof CharSequence) {
                     if (((CharSequence)value).length() == 0) {
                        empty = true;
                     } else {
                        empty = false;
                     }
                  } else if (value instanceof Collection) {
                     empty = ((Collection)value).isEmpty();
                  } else if (value instanceof Map) {
                     empty = ((Map)value).isEmpty();
                  } else if (value instanceof OpaqueType) {
                     empty = true;
                  } else {
                     if (value.getClass().isArray() && Array.getLength(value) == 0) {
                        empty = true;
                     } else {
                        empty = false;
                     }
                  }

                  if (empty) {
                     continue;
                  }
               }
            }

            // The separator is empty before the first printed field, so fields x=1 and y=2 give
            // Point{x=1, y=2}.
            builder.append(separator);
            separator = ", ";
            name = (String)holder.tertiary;
            if (name != null) {
               builder.append(name);
               builder.append('=');
            }

            // Wrapping the array lets deepToString handle primitive and nested arrays alike; the
            // outer brackets are then cut off, so int[]{1, 2} becomes [[1, 2]] and is appended as
            // [1, 2].
            if (value != null && value.getClass().isArray()) {
               String arrayText = Arrays.deepToString(new Object[]{value});
               builder.append(arrayText, 1, arrayText.length() - 1);
            } else {
               builder.append(value);
            }
         }

         builder.append('}');
         result = builder.toString();
         break;
      default:
         result = super.toString();
      }

      return result;
   }

   public final void addBooleanField(String name, boolean value) {
      this.addStringField(String.valueOf(value), name);
   }

   /**
    * Appends at the tail and moves owner forward; usable only for kind 1, where owner is a
    * TaggedHolder. A null name prints the value without a name= prefix.
    */
   public final void addNamedValue(Object value, String name) {
      TaggedHolder holder = new TaggedHolder((Object)null);
      ((TaggedHolder)this.owner).secondary = holder;
      this.owner = holder;
      holder.primary = value;
      holder.tertiary = name;
   }

   /**
    * Same append as addNamedValue, but as a NamedHolder, which toString never omits.
    */
   public final void addStringField(String value, String name) {
      TaggedHolder holder = new NamedHolder();
      ((TaggedHolder)this.owner).secondary = holder;
      this.owner = holder;
      holder.primary = value;
      holder.tertiary = name;
   }

   /**
    * Appends a value with no name, which toString prints bare.
    */
   public final void addValueOnly(Object value) {
      TaggedHolder holder = new TaggedHolder((Object)null);
      ((TaggedHolder)this.owner).secondary = holder;
      this.owner = holder;
      holder.primary = value;
   }

   /**
    * Usable only for kind 2, where written is the container context.
    */
   public final Settings getSettings() {
      return ((ContextHolder)((ContainerContext)this.written).components).settings;
   }
}
