/*
 * One Comparator whose ordering rule is chosen by the mode fixed at construction; compare switches
 * on that mode and casts both arguments to the type the mode expects, so arguments of another type
 * throw ClassCastException. Several modes hand strings derived from map-entry keys, arbitrary
 * objects or booleans to NullSafeComparison. The others order views by depth or top edge, prefetch
 * tasks by urgency, velocity and distance, files by last-modified time, longs, or int arrays by
 * their first element. Any unlisted mode compares OrderedItem.order.
 */
package app.core;

import ads_mobile_sdk.c6_2;

import android.view.View;

import java.io.File;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import layout.OrderedItem;
import ordering.NullSafeComparison;
import prefetch.PrefetchTask;
import views.ViewDepth;
import views.ViewRegistry;

public final class MultiComparator implements Comparator {

   public final int mode;
   /**
    * Shared instance for mode 11, which uses Long.compare on boxed Long values, so large values
    * cannot overflow as a subtraction would.
    */
   public static final MultiComparator LONG_COMPARATOR = new MultiComparator(11);

   /**
    * Any int is accepted; values outside 0 to 14 fall to the default OrderedItem branch.
    */
   public MultiComparator(int mode) {
      this.mode = mode;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch (this.mode) {
         case 0:
            return NullSafeComparison.compare((String)((Map.Entry)first).getKey(), (String)((Map.Entry)second).getKey());
         case 1:
            return NullSafeComparison.compare(((c6_2)first).p(), ((c6_2)second).p());
         case 2:
            return NullSafeComparison.compare(String.valueOf(((Boolean)first).booleanValue()), String.valueOf(((Boolean)second).booleanValue()));
         case 3:
            // Modes 3, 4 and 5 behave identically: a null argument is passed on as a null string
            // and NullSafeComparison decides where it goes.
            return NullSafeComparison.compare(first != null ? first.toString() : null, second != null ? second.toString() : null);
         case 4:
            return NullSafeComparison.compare(first != null ? first.toString() : null, second != null ? second.toString() : null);
         case 5:
            return NullSafeComparison.compare(first != null ? first.toString() : null, second != null ? second.toString() : null);
         case 6:
            // Unlike modes 0 and 7, String.valueOf turns a null or non-string key into text
            // instead of failing a cast; a null key becomes "null".
            return NullSafeComparison.compare(String.valueOf(((Map.Entry)first).getKey()), String.valueOf(((Map.Entry)second).getKey()));
         case 7:
            return NullSafeComparison.compare((String)((Map.Entry)first).getKey(), (String)((Map.Entry)second).getKey());
         case 8: {
            View view = (View)first;
            View otherView = (View)second;
            WeakHashMap registry = ViewRegistry.registry;
            // Uses explicit branches rather than subtracting the floats, so a difference such as
            // 0.5 is not truncated to 0 and treated as equal.
            float depth = ViewDepth.getZ(view);
            float otherDepth = ViewDepth.getZ(otherView);
            // higher views sort first
            if (depth > otherDepth) {
               return -1;
            } else if (depth < otherDepth) {
               return 1;
            } else {
               return 0;
            }
         }
         case 9:
            Comparable comparable = (Comparable)first;
            return comparable.compareTo((Comparable)second);
         case 10: {
            PrefetchTask task = (PrefetchTask)first;
            PrefetchTask otherTask = (PrefetchTask)second;
            // This branch runs only when exactly one task has a null recyclerView; when both or
            // neither do, ordering falls through to urgency.
            if ((task.recyclerView == null) != (otherTask.recyclerView == null)) {
               // tasks without a view sort last
               return task.recyclerView == null ? 1 : -1;
            }

            // Among equally urgent tasks, higher velocity comes first: velocities 10 and 4 give 4
            // - 10 = -6, so the first task sorts ahead. Ties then go to the smaller distance.
            if (task.urgent == otherTask.urgent) {
               int difference = otherTask.velocity - task.velocity;
               if (difference != 0) {
                  return difference;
               } else {
                  difference = task.distance - otherTask.distance;
                  return difference != 0 ? difference : 0;
               }
            } else {
               // An urgent task precedes a non-urgent one regardless of velocity or distance.
               if (task.urgent) {
                  return -1;
               }

               return 1;
            }
         }
         case 11:
            return Long.compare((Long)first, (Long)second);
         case 12: {
            File file = (File)first;
            File otherFile = (File)second;
            // A null first file counts as modified at 0, the same value File.lastModified returns
            // for a file that does not exist.
            Long modified;
            if (file == null) {
               modified = 0L;
            } else {
               modified = file.lastModified();
            }

            // newest file first
            if (otherFile != null) {
               // The arguments are reversed, so the larger timestamp sorts first: times 200 and
               // 100 give 100.compareTo(200) = -1.
               return Long.valueOf(otherFile.lastModified()).compareTo(modified);
            } else {
               // A null second file is treated as time 0, so it sorts after any file with a
               // positive time.
               return Long.valueOf(0L).compareTo(modified);
            }
         }
         case 13:
            // Orders views top to bottom by the pixel offset of their top edge.
            return ((View)first).getTop() - ((View)second).getTop();
         case 14:
            // Only element 0 of each array is compared, so both arrays must be non-empty.
            return ((int[])first)[0] - ((int[])second)[0];
         default:
            // Ascending by order: orders 3 and 7 give 3 - 7 = -4.
            return ((OrderedItem)first).order - ((OrderedItem)second).order;
      }
   }
}
