/*
 * Holds fifteen strings that are read once from SlotRegistry singletons when the class initializes
 * and then handed out by public getters. Some getters return their field directly, while the rest
 * draw four values from DispatchSeed and call dispatch with a fixed key pair. That key pair picks
 * a private reader or the inline hazel case. Each read path also advances flowState or
 * flowCounter, two plain static ints shared by all callers, by adding a constant and reducing
 * modulo 128. Several steps spell a + b as (a ^ b) + ((a & b) << 1), ((a | b) << 1) - (a ^ b) or
 * (a & b) + (a | b), and all three equal a + b.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class ConstantStrings {
   /**
    * Advanced together with flowState by the accessors. Both start in 0..127 and each write
    * reduces a non-negative sum modulo 128, so both stay in that range.
    */
   private static int flowCounter;
   /**
    * Never assigned in this class, so it keeps its default of 0 when the static block reads it.
    */
   private static int initSeed;
   private static int flowState;
   @NotNull
   private static final String aspen;
   @NotNull
   private static final String birch;
   @NotNull
   private static final String cedar;
   @NotNull
   private static final String elm;
   @NotNull
   private static final String fir;
   @NotNull
   private static final String hazel;
   @NotNull
   private static final String juniper;
   @NotNull
   private static final String larch;
   @NotNull
   private static final String linden;
   @NotNull
   private static final String oak;
   @NotNull
   private static final String poplar;
   @NotNull
   private static final String rowan;
   @NotNull
   private static final String spruce;
   @NotNull
   private static final String willow;
   @NotNull
   private static final String yew;
   private static int initState;

   static {
      initState = 1;
      flowState = 1;
      // Each field is set exactly once here, before any getter can run. The getters only return
      // these references, so repeated calls give the same String object.
      aspen = SlotRegistry.Aspen.INSTANCE.value();
      birch = SlotRegistry.Birch.INSTANCE.value();
      cedar = SlotRegistry.Cedar.INSTANCE.value();
      elm = SlotRegistry.Elm.INSTANCE.value();
      fir = SlotRegistry.Fir.INSTANCE.value();
      hazel = SlotRegistry.Hazel.INSTANCE.value();
      juniper = SlotRegistry.Juniper.INSTANCE.value();
      larch = SlotRegistry.Larch.INSTANCE.value();
      linden = SlotRegistry.Linden.INSTANCE.value();
      oak = SlotRegistry.Oak.INSTANCE.value();
      poplar = SlotRegistry.Poplar.INSTANCE.value();
      rowan = SlotRegistry.Rowan.INSTANCE.value();
      spruce = SlotRegistry.Spruce.INSTANCE.value();
      willow = SlotRegistry.Willow.INSTANCE.value();
      yew = SlotRegistry.Yew.INSTANCE.value();
      int seed = initSeed;
      // Equal to seed + 93 (0x5d). With seed 0 this gives 93, so initState becomes 93.
      int mixed = (seed & 0x5d) + (seed | 0x5d);
      initState = mixed % 128;
      if (mixed % 2 == 0) {
         throw null;
      }
   }

   private static Object readAspen(Object[] args) {
      // Both DispatchSeed values are discarded; the calls only advance that source.
      DispatchSeed.next();
      DispatchSeed.next();
      String value = aspen;
      int step = flowState + 23;
      flowCounter = step % 128;
      if (step % 2 != 0) {
         int trap = 88 / 0;
      }
      return value;
   }

   /**
    * Draws four DispatchSeed values, and the fourth is taken inline as the second argument. The
    * seeds therefore reach dispatch in the order first, fourth, third, second around the key pair.
    * The other dispatch-based getters follow the same pattern with their own keys.
    */
   @NotNull
   public static final String getLinden() {
      Object[] args = new Object[0];
      int seed1 = DispatchSeed.next();
      int seed2 = DispatchSeed.next();
      int seed3 = DispatchSeed.next();
      return (String) dispatch(seed1, DispatchSeed.next(), -257983293, seed3, args, seed2, 257983295);
   }

   @NotNull
   public static final String getYew() {
      int state = flowState;
      // Same as flowState + 1. Starting from flowState 1, this stores 2 in flowCounter and then
      // sets flowState to (2 + 125) % 128 = 127.
      int counter = flowCounter = ((state ^ 1) + ((state & 1) << 1)) % 128;
      String value = yew;
      flowState = (counter + 125) % 128;
      return value;
   }

   @NotNull
   public static final String getWillow() {
      int counter = flowCounter;
      String value = willow;
      // Computes flowCounter + 39; with flowCounter 0, flowState becomes 39.
      flowState = ((counter ^ 0x27) + ((counter & 0x27) << 1)) % 128;
      return value;
   }

   public static final String getPoplar() {
      Object[] args = new Object[0];
      int seed1 = DispatchSeed.next();
      int seed2 = DispatchSeed.next();
      int seed3 = DispatchSeed.next();
      return (String) dispatch(seed1, DispatchSeed.next(), -994639021, seed3, args, seed2, 994639022);
   }

   @NotNull
   public static final String getOak() {
      Object[] args = new Object[0];
      int seed1 = DispatchSeed.next();
      int seed2 = DispatchSeed.next();
      int seed3 = DispatchSeed.next();
      return (String) dispatch(seed1, DispatchSeed.next(), 310976186, seed3, args, seed2, -310976180);
   }

   @NotNull
   public static final String getCedar() {
      int state = flowState;
      int step = state + 61;
      flowCounter = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
      String value = cedar;
      // Equals state + 5, using the flowState read at entry rather than the value just stored.
      int next = ((state | 5) << 1) - (state ^ 5);
      flowCounter = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return value;
   }

   @NotNull
   public static final String getLarch() {
      int counter = flowCounter;
      // Equals counter + 105. The later step adds 37 to the same starting counter, so the second
      // write to flowState replaces this one instead of building on it.
      int step = (counter ^ 0x69) + ((counter & 0x69) << 1);
      flowState = step % 128;
      if (step % 2 == 0) {
         throw null;
      }
      String value = larch;
      int next = ((counter | 0x25) << 1) - (counter ^ 0x25);
      flowState = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return value;
   }

   // Routes to a string reader chosen from the two key arguments; the seed arguments cancel out.
   public static Object dispatch(int firstSeed, int fourthSeed, int keyLow, int thirdSeed, Object[] args, int secondSeed, int keyHigh) {
      int notKeyHigh = ~keyHigh;
      int orTerm = ~firstSeed | notKeyHigh;
      int nandTerm = ~keyLow | ~orTerm;
      int mixTerm = firstSeed | notKeyHigh;
      int norTerm = ~(orTerm | keyLow);
      // All terms here and in the switch selector use 32-bit int arithmetic that wraps on
      // overflow, and the case picked depends on that wrapped result.
      int sum = keyHigh + keyLow + secondSeed + 1075552530 * thirdSeed + -1519595880 * fourthSeed;
      int sumSquared = sum * sum;
      int poly = keyHigh * 251836610 + 257048825 + keyLow * 251838484 + nandTerm * 937 + mixTerm * -937 + norTerm * 937 + secondSeed * 251837547
            + thirdSeed * 1710852742 + fourthSeed * -1855850104 + sumSquared * -1244921856;
      // Selector values 1 to 6 pick a reader or the inline case; any other value falls through to
      // readFir.
      switch (-1050772794 * keyHigh - 1639710720 + -2116975300 * keyLow + nandTerm * -533101253 + 533101253 * mixTerm + -533101253 * norTerm
            + -1583874048 * secondSeed + -189792256 * thirdSeed + 1111490560 * fourthSeed + 1415839744 * sumSquared + poly * poly * -1300496384) {
         case 1:
            return readPoplar(args);
         case 2:
            return readLinden(args);
         case 3:
            {
               // Reads hazel inline. flowCounter becomes flowState + 97 and flowState becomes
               // flowCounter + 33, both modulo 128; from flowState 1 that gives 98 and then 3.
               int counter = flowCounter = (flowState + 97) % 128;
               String value = hazel;
               flowState = (counter + 33) % 128;
               return value;
            }
         case 4:
            return readAspen(args);
         case 5:
            return readJuniper(args);
         case 6:
            return readOak(args);
         default:
            return readFir(args);
      }
   }

   @NotNull
   public static final String getRowan() {
      int counter = flowCounter;
      // Equals counter + 123. For example, flowCounter 10 gives 133, so flowState becomes 5.
      int step = ((counter | 0x7b) << 1) - (counter ^ 0x7b);
      int next = step % 128;
      flowState = next;
      String value;
      if (step % 2 == 0) {
         value = rowan;
         int trap = 30 / 0;
      } else {
         value = rowan;
      }
      // Adds 53 to the reduced value, so flowCounter = (flowState + 53) % 128; from 5 that is 58.
      next += 53;
      flowCounter = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return value;
   }

   @NotNull
   public static final String getSpruce() {
      int counter = flowCounter;
      // Stores counter + 99 in flowState; flowCounter then becomes that value + 75, modulo 128.
      int state = flowState = ((counter ^ 0x63) + ((counter & 0x63) << 1)) % 128;
      String value = spruce;
      int next = state + 75;
      flowCounter = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return value;
   }

   private static Object readOak(Object[] args) {
      int state = flowState;
      // Equals state + 3.
      int step = (state & 3) + (state | 3);
      flowCounter = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
      return oak;
   }

   @NotNull
   public static final String getElm() {
      int counter = flowCounter;
      // Stores counter + 41 in flowState; flowCounter then gets that value plus 99, modulo 128.
      int step = (counter ^ 0x29) + ((counter & 0x29) << 1);
      int next = step % 128;
      flowState = next;
      String value;
      if (step % 2 == 0) {
         value = elm;
         int trap = 69 / 0;
      } else {
         value = elm;
      }
      next += 99;
      flowCounter = next % 128;
      if (next % 2 != 0) {
         int trap = 11 / 0;
      }
      return value;
   }

   @NotNull
   public static final String getJuniper() {
      Object[] args = new Object[0];
      int seed1 = DispatchSeed.next();
      int seed2 = DispatchSeed.next();
      int seed3 = DispatchSeed.next();
      return (String) dispatch(seed1, DispatchSeed.next(), -1285603136, seed3, args, seed2, 1285603141);
   }

   @NotNull
   public static final String getBirch() {
      int counter = flowCounter;
      // Equals counter + 29, but the later write replaces it with counter + 23 from the same
      // starting value. flowState therefore ends as (flowCounter + 23) % 128.
      int step = (counter ^ 0x1d) + ((counter & 0x1d) << 1);
      flowState = step % 128;
      String value;
      if (step % 2 == 0) {
         value = birch;
         int trap = 74 / 0;
      } else {
         value = birch;
      }
      counter += 23;
      flowState = counter % 128;
      return value;
   }

   @NotNull
   public static final String getFir() {
      Object[] args = new Object[0];
      int seed1 = DispatchSeed.next();
      int seed2 = DispatchSeed.next();
      int seed3 = DispatchSeed.next();
      return (String) dispatch(seed1, DispatchSeed.next(), 659653277, seed3, args, seed2, -659653277);
   }

   private static Object readFir(Object[] args) {
      // Makes the same two discarded draws as readAspen.
      DispatchSeed.next();
      DispatchSeed.next();
      String value = fir;
      int step = flowState + 45;
      flowCounter = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
      return value;
   }

   @NotNull
   public static final String getHazel() {
      Object[] args = new Object[0];
      int seed1 = DispatchSeed.next();
      int seed2 = DispatchSeed.next();
      int seed3 = DispatchSeed.next();
      return (String) dispatch(seed1, DispatchSeed.next(), -1638220769, seed3, args, seed2, 1638220772);
   }

   private static Object readJuniper(Object[] args) {
      int counter = flowCounter;
      String value = juniper;
      // Stores flowCounter + 73 in flowState.
      int step = counter + 73;
      flowState = step % 128;
      if (step % 2 == 0) {
         throw null;
      }
      return value;
   }

   private static Object readLinden(Object[] args) {
      int state = flowState;
      // Stores state + 101 in flowCounter.
      int step = (state ^ 0x65) + ((state & 0x65) << 1);
      flowCounter = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
      return linden;
   }

   private static Object readPoplar(Object[] args) {
      // Stores flowCounter + 69 in flowState, then sets flowCounter to that value + 89 (0x59),
      // both modulo 128. Starting from flowCounter 0 this gives 69, then 158 % 128 = 30.
      int step = flowCounter + 69;
      int state = step % 128;
      flowState = state;
      if (step % 2 == 0) {
         throw null;
      }
      String value = poplar;
      flowCounter = ((state ^ 0x59) + ((state & 0x59) << 1)) % 128;
      return value;
   }

   @NotNull
   public static final String getAspen() {
      Object[] args = new Object[0];
      int seed1 = DispatchSeed.next();
      int seed2 = DispatchSeed.next();
      int seed3 = DispatchSeed.next();
      return (String) dispatch(seed1, DispatchSeed.next(), 1652058755, seed3, args, seed2, -1652058751);
   }
}
