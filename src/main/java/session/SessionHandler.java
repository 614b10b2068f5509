/*
 * Serves several unrelated callers through one object: each group of methods casts the delegate
 * field to the type its role needs, and the flag field takes a matching meaning. The largest part
 * runs a stack-based bytecode interpreter held in an nt3. On first use, execute and run fill the
 * machine's value stack with opcode handlers. They then check the stream's header, magic and key
 * index, and apply handlers in a loop until the frame stack is empty, unwinding frames on
 * recoverable errors. The other methods forward toolbar menu events, join ints into a
 * StringBuilder, guess text direction from leading characters, create a deep-link service from a
 * Context, write a header packet and append chars to a buffer.
 */
package session;

import ads_mobile_sdk.ct3;
import ads_mobile_sdk.gt3;
import ads_mobile_sdk.nt3;
import ads_mobile_sdk.ps3;
import ads_mobile_sdk.qs3;
import ads_mobile_sdk.rs3;
import ads_mobile_sdk.sn3;
import ads_mobile_sdk.st3;
import ads_mobile_sdk.ts3;
import ads_mobile_sdk.us3;
import ads_mobile_sdk.xs3;
import ads_mobile_sdk.zk2;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ActionMenuView;

import appbar.ToolbarHost;

import bidi.DirectionResolver;
import bidi.FullyDrawnNotifier;

import bytecode.BytecodeReader;

import collect.EventReceiver;
import collect.FrozenMap;

import com.google.android.gms.common.api.internal.i0_2;
import com.google.android.gms.common.api.internal.k0_2;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import decoding.PassThroughDecoder;

import factory.ObjectFactory;

import menu.MenuCallback;
import menu.MenuModel;
import menu.PopupHelper;

import operands.ValueStack;

import overflow.OverflowPresenter;

import runtime.BytecodeFormatException;
import runtime.FrameException;
import runtime.KeyTables;
import runtime.MissingOpcodeException;
import app.core.MultiTypeHolder;
import runtime.OpcodeIndex;
import runtime.ReadException;
import runtime.RecoverableErrors;
import runtime.Scrambler;
import app.core.SdkBridge;
import runtime.SeekException;
import runtime.SetupException;
import runtime.StackIndexException;
import runtime.TypeMismatchException;
import runtime.VmException;
import runtime.VmStateException;

import visit.IntSource;
import visit.IntVisitor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Optional;
import java.util.function.Function;

/**
 * Each interface method casts delegate to its own role type, so an instance must be built with the
 * delegate that matches the methods called on it; a mismatched one fails with ClassCastException
 * at the first cast.
 */
public class SessionHandler implements ObjectFactory, MenuCallback, IntVisitor {
   /**
    * The role object: nt3 for the interpreter methods, ToolbarHost for the menu callbacks,
    * StringBuilder for onAppend, Context for createService, DirectionResolver for isRtlText and
    * i0_2 for writeChar.
    */
   public final Object delegate;
   /**
    * Its meaning depends on the role: the handler table is already built (interpreter), a close is
    * in progress (onMenuClosed), nothing has been appended yet (onAppend), or the fallback answer
    * (isRtlText).
    */
   public boolean flag;

   /**
    * Starts with flag true, so as an interpreter it skips table setup, and as an int joiner it
    * treats the next value as the first.
    */
   public SessionHandler(Object delegate) {
      this.delegate = delegate;
      this.flag = true;
   }

   // Fills the handler table on first use: opcodes -1 down to -82, then empty slots.
   public void initialize() throws VmException {
      nt3 machine = (nt3)this.delegate;
      // The padding loop below counts from this derived start value up to 1159 and pushes one null
      // entry per step.
      int slot = Scrambler.mix(2138952001, 664592093, -868790359, 1108537283) ^ 0x1cf6506a;
      boolean ready = this.flag;
      String prefix = us3.a("");
      if (!ready) {
         try {
            if (false) {
               throw (SetupException)null;
            }
            // Maps each numeric opcode to the xs3 key that the handler map below is indexed by.
            HashMap opcodes = OpcodeIndex.byCode;
            // Every xs3 key gets one st3 entry: either a constant number built with rs3 (0, 1, 2,
            // 3, 4, 7, -1, -2) or a static value taken from ps3, qs3 or ts3.
            k0_2 builder = FrozenMap.builder();
            builder.i(xs3.a, st3.a(qs3.s));
            builder.i(xs3.b_3, st3.a(new rs3(0L)));
            builder.i(xs3.c, st3.a(new rs3(1L)));
            builder.i(xs3.d, st3.a(new rs3(2L)));
            builder.i(xs3.e, st3.a(new rs3(3L)));
            builder.i(xs3.f, st3.a(new rs3(4L)));
            builder.i(xs3.g, st3.a(new rs3(7L)));
            builder.i(xs3.h, st3.a(new rs3(-1L)));
            builder.i(xs3.i, st3.a(new rs3(-2L)));
            builder.i(xs3.j, st3.a(ps3.b_3));
            builder.i(xs3.k, st3.a(ps3.d));
            builder.i(xs3.l, st3.a(ps3.j));
            builder.i(xs3.m, st3.a(ps3.k));
            builder.i(xs3.n, st3.a(ps3.n));
            builder.i(xs3.o, st3.a(qs3.n));
            builder.i(xs3.p, st3.a(ps3.f));
            builder.i(xs3.q, st3.a(ps3.g));
            builder.i(xs3.r, st3.a(ps3.h));
            builder.i(xs3.s, st3.a(ps3.i));
            builder.i(xs3.t, st3.a(qs3.h));
            builder.i(xs3.u, st3.a(qs3.j));
            builder.i(xs3.w, st3.a(ps3.o));
            builder.i(xs3.x, st3.a(ps3.p));
            builder.i(xs3.y, st3.a(ps3.s));
            builder.i(xs3.z, st3.a(ps3.t));
            builder.i(xs3.A, st3.a(ps3.u));
            builder.i(xs3.B, st3.a(ps3.v));
            builder.i(xs3.C, st3.a(qs3.b_3));
            builder.i(xs3.D, st3.a(qs3.d));
            builder.i(xs3.E, st3.a(qs3.e));
            builder.i(xs3.F, st3.a(qs3.f));
            builder.i(xs3.G, st3.a(qs3.k));
            builder.i(xs3.H, st3.a(qs3.l));
            builder.i(xs3.I, st3.a(qs3.p));
            builder.i(xs3.J, st3.a(qs3.q));
            builder.i(xs3.K, st3.a(qs3.u));
            builder.i(xs3.L, st3.a(qs3.v));
            builder.i(xs3.M, st3.a(ts3.b_3));
            builder.i(xs3.N, st3.a(ts3.d));
            builder.i(xs3.U, st3.a(ts3.e));
            builder.i(xs3.O, st3.a(ts3.j));
            builder.i(xs3.P, st3.a(ts3.k));
            builder.i(xs3.Q, st3.a(ts3.n));
            builder.i(xs3.R, st3.a(ts3.q));
            builder.i(xs3.S, st3.a(ps3.q));
            builder.i(xs3.T, st3.a(ts3.l));
            builder.i(xs3.V, st3.a(ps3.l));
            builder.i(xs3.W, st3.a(ts3.g));
            builder.i(xs3.X, st3.a(ts3.h));
            builder.i(xs3.v, st3.a(qs3.i));
            builder.i(xs3.Y, st3.a(ts3.p));
            builder.i(xs3.Z, st3.a(qs3.m));
            builder.i(xs3.a0, st3.a(ts3.o));
            builder.i(xs3.b0, st3.a(qs3.c));
            builder.i(xs3.c0, st3.a(ts3.c));
            builder.i(xs3.d0, st3.a(ps3.r));
            builder.i(xs3.e0, st3.a(ts3.m));
            builder.i(xs3.f0, st3.a(ps3.e));
            builder.i(xs3.g0, st3.a(ts3.f));
            builder.i(xs3.h0, st3.a(qs3.t));
            builder.i(xs3.i0, st3.a(ps3.c));
            builder.i(xs3.j0, st3.a(ts3.i));
            builder.i(xs3.k0, st3.a(qs3.o));
            builder.i(xs3.l0, st3.a(ps3.m));
            builder.i(xs3.m0, st3.a(qs3.r));
            builder.i(xs3.n0, st3.a(qs3.g));
            FrozenMap handlers = builder.c(true);
            // Pushes go in opcode order -1, -2, ... -82, so the entry for opcode -1 is pushed
            // first and the entry for -82 is the 82nd push.
            for (long opcode = -1L; opcode >= -82L; opcode += -1L) {
               xs3 key = (xs3)opcodes.get(opcode);
               if (key == null) {
                  // For opcode -82 the text "-82" is 3 chars long, which gives a capacity of 39
                  // for the prefix plus the number.
                  int capacity = String.valueOf(opcode).length() + 36;
                  String message = new StringBuilder(capacity).append(prefix).append(opcode).toString();
                  // A gap in OpcodeIndex stops setup before flag is set, so flag stays false.
                  throw new MissingOpcodeException(message, false);
               }

               // The handler is looked up by key, not by opcode, so two opcodes that map to the
               // same key would push the same entry.
               machine.a.push((st3)handlers.get(key));
            }

            for (; slot < 1159; slot++) {
               machine.a.push(st3.a((Object)null));
            }
         } catch (SetupException e) {
            throw new VmException(sn3.b_3, e);
         }

         // Set only after every push has succeeded, so a failure leaves the table marked as
         // unbuilt.
         this.flag = true;
      }

   }

   /**
    * Leaves flag at Java's default of false; the marker byte only selects this overload.
    */
   public SessionHandler(Object delegate, byte marker) {
      this.delegate = delegate;
   }

   public SessionHandler(Object delegate, boolean flag) {
      this.delegate = delegate;
      this.flag = flag;
   }

   /**
    * Builds a fresh interpreter: one nt3 over a new value stack and a bytecode reader. Because
    * flag starts false, the first execute or run fills the handler table.
    */
   public SessionHandler() {
      int[] constants = {0, 0, 0, 0, 0, 0, 0, 0, 1};
      int check = constants[7] % constants[8];
      this.delegate = new nt3(new ValueStack(1), new BytecodeReader(new MultiTypeHolder(6)));
      this.flag = false;
   }

   /**
    * Takes the byte overload for the delegate, then sets the fallback answer that isRtlText
    * returns when no character decides the direction.
    */
   public SessionHandler(DirectionResolver resolver, boolean flag) {
      this(resolver, (byte)0);
      this.flag = flag;
   }

   /**
    * Runs the program in the machine's reader from offset, with argument as its input, and returns
    * the value left on top of the stack. Setup, the header checks and key installation all happen
    * from stream position 0 before the jump to offset.
    */
   public Object execute(long offset, Optional argument) throws VmException, BytecodeFormatException {
      nt3 machine = (nt3)this.delegate;
      try {
         if (false) {
            throw (SetupException)null;
         }
         if (false) {
            throw (VmStateException)null;
         }
         // The handler table is built once per instance, and flag records that it has been built.
         if (!this.flag) {
            this.initialize();
         }

         BytecodeReader reader = machine.c;
         ValueStack stack;
         try {
            if (false) {
               throw (SeekException)null;
            }
            if (false) {
               throw (ReadException)null;
            }
            stack = machine.a;
            // The header has to be read from the start, wherever a previous run left the reader.
            reader.seek(0L);
         } catch (SeekException | ReadException e) {
            throw new AssertionError(us3.a(""), e);
         }

         // A pass-through decoder is installed so that the header, magic and key index are read as
         // plain values; initKeyState replaces it afterwards.
         reader.decoder = new PassThroughDecoder(false);
         // Order matters: each check reads the next int from the stream, so the header, the magic
         // and the key index must be read in exactly this sequence.
         this.verifyHeader();
         this.verifyChecksum();
         this.initKeyState();

         try {
            if (false) {
               throw (SeekException)null;
            }
            if (false) {
               throw (ReadException)null;
            }
            // Jumps to the entry point only after the keyed decoder is installed, so every
            // instruction is read through that decoder.
            machine.c.seek(offset);
         } catch (SeekException | ReadException e) {
            throw new AssertionError(us3.a(""), e);
         }

         EventReceiver recoverable = RecoverableErrors.codes;
         Optional.empty();
         // An absent argument is replaced by the value ct3.c supplies. A value that is already an
         // st3 is pushed as it is; any other value is wrapped by st3.b.
         Object input = argument.orElseGet(ct3.c);
         stack.push(input instanceof st3 ? (st3)input : st3.b(input));
         // A null entry is pushed above the input. The final two pops remove two entries, which
         // matches these two pushes.
         stack.push(st3.a((Object)null));
         gt3 frames = machine.b;
         // Opens the outermost frame with the current stack depth. The loop runs until this frame
         // and any frames pushed by handlers are gone.
         frames.a(0L, 0L, stack.depth);

         while(!frames.a.isEmpty()) {
            // Kept for the error report: a fatal error names the position where the failing
            // instruction began, not the position where reading stopped.
            long instructionStart = machine.c.position();
            Object outcome;
            done: {
               zk2 error;
               failed: {
                  long operand;
                  try {
                     // Each instruction is one long that indexes the value stack. The entry found
                     // there must hold a function, and that function is applied to the whole
                     // machine.
                     operand = machine.c.readLong();
                  } catch (ReadException e) {
                     // Each failure stage maps to its own code: v for a failed read, c for a bad
                     // stack index, d for an entry that holds no function, and w for anything the
                     // handler throws.
                     error = zk2.v;
                     break failed;
                  }

                  st3 entry;
                  try {
                     if (false) {
                        throw (StackIndexException)null;
                     }
                     ValueStack current = machine.a;
                     entry = (st3)current.values.get(current.indexOf(operand));
                  } catch (StackIndexException e) {
                     error = zk2.c;
                     break failed;
                  }

                  Function function;
                  try {
                     if (false) {
                        throw (TypeMismatchException)null;
                     }
                     function = entry.f();
                  } catch (TypeMismatchException e) {
                     error = zk2.d;
                     break failed;
                  }

                  try {
                     // A handler returns an empty Optional to continue, or an Optional that holds
                     // an error code.
                     outcome = function.apply(machine);
                     break done;
                  } catch (Throwable e) {
                     error = zk2.w;
                  }
               }

               outcome = Optional.of(error);
            }

            if (((Optional)outcome).isPresent()) {
               // Only codes in the RecoverableErrors set are handled by unwinding. Any other code
               // stops execution and reports the instruction's start position.
               if (!RecoverableErrors.codes.contains(((Optional)outcome).get())) {
                  throw new VmException(sn3.h, (zk2)((Optional)outcome).get(), instructionStart);
               }

               Object failure = ((Optional)outcome).get();
               long failurePosition = machine.c.position();
               long frameKind;
               // Unwinds frames until one of kind 2 is reached.
               do {
                  try {
                     if (false) {
                        throw (FrameException)null;
                     }
                     // Each pass takes the next frame from machine.b.a() and reads its kind from
                     // c. Running out of frames turns the recoverable error into a fatal one at
                     // the position where it was raised.
                     frameKind = machine.b.a().c;
                  } catch (FrameException e) {
                     throw new VmException(sn3.h, (zk2)failure, failurePosition);
                  }

                  // machine.a() is checked after every frame. A present zk2.x rethrows the
                  // original failure, while any other present code is reported in its place.
                  Optional pending = machine.a();
                  if (pending.isPresent() && pending.get() == zk2.x) {
                     throw new VmException(sn3.h, (zk2)failure, failurePosition);
                  }

                  if (pending.isPresent()) {
                     throw new VmException(sn3.h, (zk2)pending.get(), failurePosition);
                  }
               } while(frameKind != 2L);
            }
         }

         try {
            if (false) {
               throw (StackIndexException)null;
            }
            if (false) {
               throw (TypeMismatchException)null;
            }
            ValueStack result = machine.a;
            // The top entry is the program's result, and the entry below it is discarded. An empty
            // stack maps to sn3.f, and a result rejected with TypeMismatchException maps to sn3.g.
            st3 entry = result.pop();
            result.pop();
            return entry.a();
         } catch (StackIndexException e) {
            throw new VmException(sn3.f, e);
         } catch (TypeMismatchException e) {
            throw new VmException(sn3.g, e);
         }
      } catch (SetupException e) {
         // Setup failures anywhere in the run become sn3.c, and interpreter state failures become
         // sn3.d.
         throw new VmException(sn3.c, e);
      } catch (VmStateException e) {
         throw new VmException(sn3.d, e);
      }
   }

   /**
    * Runs the same interpreter loop as execute, but writes setup and the three stream checks
    * inline, builds the decoder as PassThroughDecoder(5), and always starts execution at stream
    * position 96 instead of at a caller-chosen offset.
    */
   public Object run(Optional argument) throws VmException, BytecodeFormatException {
      nt3 machine = (nt3)this.delegate;
      int mixed = Scrambler.mix(616386615, 1609881029, -1418081056, 652996966);

      try {
         if (false) {
            throw (SetupException)null;
         }
         if (false) {
            throw (VmStateException)null;
         }
         // The upper bound for the null padding. Padding starts at slot 82 because the first 82
         // pushes are the handlers for opcodes -1 to -82.
         int slotLimit = mixed ^ 0x244e05;
         if (!this.flag) {
            String prefix = us3.a("");

            try {
               if (false) {
                  throw (SetupException)null;
               }
               HashMap opcodes = OpcodeIndex.byCode;
               k0_2 builder = FrozenMap.builder();
               builder.i(xs3.a, st3.a(qs3.s));
               // The constant entries here come from SdkBridge.fromLong instead of st3.a(new
               // rs3(..)), with the same numbers as in initialize.
               builder.i(xs3.b_3, SdkBridge.fromLong(0L));
               builder.i(xs3.c, SdkBridge.fromLong(1L));
               builder.i(xs3.d, SdkBridge.fromLong(2L));
               builder.i(xs3.e, SdkBridge.fromLong(3L));
               builder.i(xs3.f, SdkBridge.fromLong(4L));
               builder.i(xs3.g, SdkBridge.fromLong(7L));
               builder.i(xs3.h, SdkBridge.fromLong(-1L));
               builder.i(xs3.i, SdkBridge.fromLong(-2L));
               builder.i(xs3.j, st3.a(ps3.b_3));
               builder.i(xs3.k, st3.a(ps3.d));
               builder.i(xs3.l, st3.a(ps3.j));
               builder.i(xs3.m, st3.a(ps3.k));
               builder.i(xs3.n, st3.a(ps3.n));
               builder.i(xs3.o, st3.a(qs3.n));
               builder.i(xs3.p, st3.a(ps3.f));
               builder.i(xs3.q, st3.a(ps3.g));
               builder.i(xs3.r, st3.a(ps3.h));
               builder.i(xs3.s, st3.a(ps3.i));
               builder.i(xs3.t, st3.a(qs3.h));
               builder.i(xs3.u, st3.a(qs3.j));
               builder.i(xs3.w, st3.a(ps3.o));
               builder.i(xs3.x, st3.a(ps3.p));
               builder.i(xs3.y, st3.a(ps3.s));
               builder.i(xs3.z, st3.a(ps3.t));
               builder.i(xs3.A, st3.a(ps3.u));
               builder.i(xs3.B, st3.a(ps3.v));
               builder.i(xs3.C, st3.a(qs3.b_3));
               builder.i(xs3.D, st3.a(qs3.d));
               builder.i(xs3.E, st3.a(qs3.e));
               builder.i(xs3.F, st3.a(qs3.f));
               builder.i(xs3.G, st3.a(qs3.k));
               builder.i(xs3.H, st3.a(qs3.l));
               builder.i(xs3.I, st3.a(qs3.p));
               builder.i(xs3.J, st3.a(qs3.q));
               builder.i(xs3.K, st3.a(qs3.u));
               builder.i(xs3.L, st3.a(qs3.v));
               builder.i(xs3.M, st3.a(ts3.b_3));
               builder.i(xs3.N, st3.a(ts3.d));
               builder.i(xs3.U, st3.a(ts3.e));
               builder.i(xs3.O, st3.a(ts3.j));
               builder.i(xs3.P, st3.a(ts3.k));
               builder.i(xs3.Q, st3.a(ts3.n));
               builder.i(xs3.R, st3.a(ts3.q));
               builder.i(xs3.S, st3.a(ps3.q));
               builder.i(xs3.T, st3.a(ts3.l));
               builder.i(xs3.V, st3.a(ps3.l));
               builder.i(xs3.W, st3.a(ts3.g));
               builder.i(xs3.X, st3.a(ts3.h));
               builder.i(xs3.v, st3.a(qs3.i));
               builder.i(xs3.Y, st3.a(ts3.p));
               builder.i(xs3.Z, st3.a(qs3.m));
               builder.i(xs3.a0, st3.a(ts3.o));
               builder.i(xs3.b0, st3.a(qs3.c));
               builder.i(xs3.c0, st3.a(ts3.c));
               builder.i(xs3.d0, st3.a(ps3.r));
               builder.i(xs3.e0, st3.a(ts3.m));
               builder.i(xs3.f0, st3.a(ps3.e));
               builder.i(xs3.g0, st3.a(ts3.f));
               builder.i(xs3.h0, st3.a(qs3.t));
               builder.i(xs3.i0, st3.a(ps3.c));
               builder.i(xs3.j0, st3.a(ts3.i));
               builder.i(xs3.k0, st3.a(qs3.o));
               builder.i(xs3.l0, st3.a(ps3.m));
               builder.i(xs3.m0, st3.a(qs3.r));
               builder.i(xs3.n0, st3.a(qs3.g));
               FrozenMap handlers = builder.d();
               for (long opcode = -1L; opcode >= -82L; opcode += -1L) {
                  xs3 key = (xs3)opcodes.get(opcode);
                  if (key == null) {
                     int capacity = String.valueOf(opcode).length() + 36;
                     String message = new StringBuilder(capacity).append(prefix).append(opcode).toString();
                     throw new MissingOpcodeException(message, 1);
                  }

                  machine.a.push((st3)handlers.get(key));
               }

               for (int slot = 82; slot < slotLimit; slot++) {
                  machine.a.push(st3.a((Object)null));
               }
            } catch (SetupException e) {
               throw new VmException(sn3.b_3, e);
            }

            this.flag = true;
         }

         BytecodeReader reader = machine.c;
         ValueStack stack;
         BytecodeReader stream;
         try {
            if (false) {
               throw (SeekException)null;
            }
            if (false) {
               throw (ReadException)null;
            }
            stack = machine.a;
            stream = machine.c;
            reader.seek(0L);
         } catch (SeekException | ReadException e) {
            String message = us3.a("");
            throw new AssertionError(message, e);
         }

         reader.decoder = new PassThroughDecoder(5);
         String lowPrefix = us3.a("");
         String highPrefix = us3.a("");

         int header;
         try {
            // The first int is the header, and its two 16-bit halves are checked separately.
            header = stream.readInt();
         } catch (ReadException e) {
            String message = us3.a("");
            throw new BytecodeFormatException(message, e);
         }

         // The low half of the header must be -14426 and the high half 5.
         int low = (header & 0xffff) << 16 >> 16;
         // Shifting left by 16 and then arithmetically right by 16 sign-extends the half, so a
         // half of 0xFFFF compares as -1 and a half of 0x0005 compares as 5.
         int high = (header >> 16 & 0xffff) << 16 >> 16;
         if (low != -14426) {
            String message = lowPrefix.concat(String.format(us3.a(""), Short.valueOf((short)low)));
            throw new BytecodeFormatException(message);
         }
         if (high != 5) {
            String message = highPrefix.concat(String.format(us3.a(""), Short.valueOf((short)high)));
            throw new BytecodeFormatException(message);
         }

         String signaturePrefix = us3.a("");
         int signature;
         try {
            // The second int must equal the same magic that buildPacket writes after its header.
            signature = stream.readInt();
         } catch (ReadException e) {
            String message = us3.a("");
            throw new BytecodeFormatException(message, e);
         }

         if (signature != 1182321202) {
            String message = signaturePrefix.concat(String.format(us3.a(""), Integer.valueOf(signature)));
            throw new BytecodeFormatException(message);
         }

         try {
            // The third int selects the key: together with the shared KeyTables.table it builds an
            // i0_2, which is wrapped in a k0_2 and becomes the decoder for every later read.
            int keyIndex = stream.readInt();
            int[] table = KeyTables.table;
            ((MultiTypeHolder)stream.source).getClass();
            i0_2 keyState = new i0_2(table, keyIndex);
            stream.decoder = new k0_2(keyState);
         } catch (ReadException e) {
            // A missing key index is reported as the interpreter error sn3.e, not as a format
            // error.
            throw new VmException(sn3.e, e);
         }

         try {
            if (false) {
               throw (SeekException)null;
            }
            if (false) {
               throw (ReadException)null;
            }
            // Instructions start at the fixed position 96, so anything between the key index and
            // that position is never read here.
            stream.seek(96L);
         } catch (SeekException | ReadException e) {
            String message = us3.a("");
            throw new AssertionError(message, e);
         }

         EventReceiver recoverable = RecoverableErrors.codes;
         Optional.empty();
         Object input = argument.orElseGet(ct3.c);
         stack.push(input instanceof st3 ? (st3)input : st3.b(input));
         stack.push(st3.a((Object)null));
         gt3 frames = machine.b;
         frames.a(0L, 0L, stack.depth);

         // The loop and the unwinding below behave exactly as in execute. Each step fetches a
         // long, resolves it on the stack and applies the function; on a recoverable error it
         // unwinds to a kind-2 frame.
         while(!frames.a.isEmpty()) {
            long instructionStart = machine.c.position();
            Object outcome;
            done: {
               zk2 error;
               failed: {
                  long operand;
                  try {
                     operand = machine.c.readLong();
                  } catch (ReadException e) {
                     error = zk2.v;
                     break failed;
                  }

                  st3 entry;
                  try {
                     if (false) {
                        throw (StackIndexException)null;
                     }
                     ValueStack current = machine.a;
                     entry = (st3)current.values.get(current.indexOf(operand));
                  } catch (StackIndexException e) {
                     error = zk2.c;
                     break failed;
                  }

                  Function function;
                  try {
                     if (false) {
                        throw (TypeMismatchException)null;
                     }
                     function = entry.f();
                  } catch (TypeMismatchException e) {
                     error = zk2.d;
                     break failed;
                  }

                  try {
                     outcome = function.apply(machine);
                     break done;
                  } catch (Throwable e) {
                     error = zk2.w;
                  }
               }

               outcome = Optional.of(error);
            }

            if (((Optional)outcome).isPresent()) {
               if (!RecoverableErrors.codes.contains(((Optional)outcome).get())) {
                  throw new VmException(sn3.h, (zk2)((Optional)outcome).get(), instructionStart);
               }

               Object failure = ((Optional)outcome).get();
               long failurePosition = machine.c.position();
               long frameKind;
               // Unwinds frames until one of kind 2 is reached.
               do {
                  try {
                     if (false) {
                        throw (FrameException)null;
                     }
                     frameKind = machine.b.a().c;
                  } catch (FrameException e) {
                     throw new VmException(sn3.h, (zk2)failure, failurePosition);
                  }

                  Optional pending = machine.a();
                  if (pending.isPresent() && pending.get() == zk2.x) {
                     throw new VmException(sn3.h, (zk2)failure, failurePosition);
                  }

                  if (pending.isPresent()) {
                     throw new VmException(sn3.h, (zk2)pending.get(), failurePosition);
                  }
               } while(frameKind != 2L);
            }
         }

         // The result is taken as in execute: the top entry is returned and one more entry is
         // removed.
         try {
            if (false) {
               throw (StackIndexException)null;
            }
            if (false) {
               throw (TypeMismatchException)null;
            }
            ValueStack result = machine.a;
            st3 entry = result.pop();
            result.pop();
            return entry.a();
         } catch (StackIndexException e) {
            throw new VmException(sn3.f, e);
         } catch (TypeMismatchException e) {
            throw new VmException(sn3.g, e);
         }
      } catch (SetupException e) {
         throw new VmException(sn3.c, e);
      } catch (VmStateException e) {
         throw new VmException(sn3.d, e);
      }
   }

   /**
    * Closes the action bar menu and tells the window callback. flag guards against re-entry: a
    * close that arrives while this one is running returns at once.
    */
   @Override
   public void onMenuClosed(MenuModel menu, boolean closing) {
      ToolbarHost host = (ToolbarHost)this.delegate;
      if (!this.flag) {
         this.flag = true;
         // Any link can be missing: with no menu view, no overflow presenter or no submenu popup,
         // the hiding steps are skipped, but the callback is still notified.
         ActionMenuView menuView = host.decor.toolbar.menuView;
         if (menuView != null) {
            OverflowPresenter presenter = menuView.t;
            if (presenter != null) {
               presenter.hideOverflow();
               PopupHelper popup = presenter.submenuPopup;
               // The popup is dismissed only while it is showing.
               if (popup != null && popup.isShowing()) {
                  popup.popupWindow.dismiss();
               }
            }
         }

         host.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
         // Cleared after the notification so that the next close runs in full.
         this.flag = false;
      }

   }

   /**
    * Returns a 6-byte little-endian block: a 16-bit header derived from fixed mixed constants,
    * then the 32-bit magic that verifyChecksum and run expect. In little-endian order the magic's
    * low byte comes first, at index 2.
    */
   public static byte[] buildPacket() {
      short header = (short)(Scrambler.mix(~1529195746 & 0x70a0790 | 0x330b0e, 0x5b25ace2 & 0x27280493 | 0x30f56b4f, 1125361885,
            184839124) ^ 1037127828 % 1034949299);
      int[] constants = new int[9];
      int mask = constants[0];
      int base = constants[1];
      int bits = constants[2];
      int filter = constants[3];
      int offset = constants[4];
      int seed = constants[5];
      int modifier = constants[6];
      int dividend = constants[7];
      int divisor = constants[8];
      // Room for the short header and the int magic written below.
      ByteBuffer buffer = ByteBuffer.allocate(6);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.putShort(header);
      buffer.putInt(1182321202);
      return buffer.array();
   }

   // Appends the value, preceded by the separator for every value after the first.
   @Override
   public void onAppend(IntSource source, int value) {
      StringBuilder builder = (StringBuilder)this.delegate;
      // flag true means nothing has been written yet, and the first value clears it. For the
      // values 3 and then 4, the builder gets "3", then the separator and "4".
      if (this.flag) {
         this.flag = false;
      } else {
         builder.append("");
      }

      builder.append(value);
   }

   /**
    * Reads the next int from the machine's reader and checks its two 16-bit halves, as run does
    * inline; the mask is derived from fixed constants rather than written out.
    */
   public void verifyHeader() throws BytecodeFormatException {
      int mask = Scrambler.mix(~250198952 & 0x194e9b08 | 0x43146532, 0xee9bba8 & 0x584aba2a | 0x43b12533, 1944425977, 41268864)
            ^ 1865036214 % 1099527851;
      int header;
      try {
         header = ((nt3)this.delegate).c.readInt();
      } catch (ReadException e) {
         String message = us3.a("");
         throw new BytecodeFormatException(message, (Throwable)e);
      }

      int low = (header & mask) << 16 >> 16;
      // The high half is shifted down before masking and then sign-extended like the low half. A
      // failure reports the half as a short.
      int high = (mask & header >> 16) << 16 >> 16;
      if (low != -14426) {
         Object[] args = {(short)low};
         String detail = String.format(us3.a(""), args);
         String message = us3.a("").concat(detail);
         throw new BytecodeFormatException(message, 0);
      }
      if (high != 5) {
         Object[] args = {(short)high};
         String detail = String.format(us3.a(""), args);
         String message = us3.a("").concat(detail);
         throw new BytecodeFormatException(message, 0);
      }
   }

   /**
    * Reads the next int and requires the fixed magic. It must follow verifyHeader, because both
    * consume ints in stream order.
    */
   public void verifyChecksum() throws BytecodeFormatException {
      int[] constants = new int[9];
      int mask = constants[0];
      int base = constants[1];
      int bits = constants[2];
      int filter = constants[3];
      int offset = constants[4];
      int seed = constants[5];
      int modifier = constants[6];
      int dividend = constants[7];
      int divisor = constants[8];
      // The same magic run() requires after the header.
      int expected = 1182321202;
      int signature;
      try {
         // A read failure becomes a BytecodeFormatException that carries the cause, which keeps it
         // distinct from the mismatch error below.
         signature = ((nt3)this.delegate).c.readInt();
      } catch (ReadException e) {
         String message = us3.a("");
         throw new BytecodeFormatException(message, (Throwable)e);
      }

      if (signature != expected) {
         Object[] args = {signature};
         String detail = String.format(us3.a(""), args);
         String message = us3.a("").concat(detail);
         throw new BytecodeFormatException(message, 0);
      }
   }

   /**
    * Reads the key index as the next int and installs a k0_2 decoder over an i0_2 built from
    * KeyTables.table and that index, so every later read is decoded through it. Read failures
    * become sn3.e.
    */
   public void initKeyState() throws VmException {
      try {
         nt3 machine = (nt3)this.delegate;
         int keyIndex = machine.c.readInt();
         BytecodeReader reader = machine.c;
         int[] table = KeyTables.table;
         ((MultiTypeHolder)reader.source).getClass();
         // The cast on the line above throws ClassCastException unless the reader's source is a
         // MultiTypeHolder, and getClass throws NullPointerException when the source is null. Both
         // are therefore checked before the key state is built.
         i0_2 keyState = new i0_2(table, keyIndex);
         reader.decoder = new k0_2(keyState);
      } catch (ReadException e) {
         throw new VmException(sn3.e, e);
      }
   }

   /**
    * Hands the delegate, which must be a Context, together with flag to the deep-link service
    * factory.
    */
   @Override
   public Object createService() {
      return HsdpDeepLinkServiceFactory._lambda$createInternal$0((Context)this.delegate, this.flag);
   }

   /**
    * isRtlText uses this as its answer when no character settles the direction.
    */
   public boolean isEnabled() {
      return this.flag;
   }

   /**
    * Guesses whether the first count chars of text read right to left, using the first character
    * that has a strong or embedding direction.
    */
   public boolean isRtlText(CharSequence text, int count) {
      // Null text, a negative count and a count past the end are rejected with
      // IllegalArgumentException. A count of 0 is allowed and yields the fallback answer.
      if (text != null && count >= 0 && text.length() - count >= 0) {
         DirectionResolver resolver = (DirectionResolver)this.delegate;
         // Without a resolver, no scan happens and the fallback answer is returned.
         if (resolver == null) {
            return this.isEnabled();
         } else {
            resolver.getClass();
            // 2 = undecided, 1 = left-to-right, 0 = right-to-left.
            int result = 2;

            int index;
            // The check at the top ends the loop after the first decisive character. Digits,
            // spaces and punctuation reset the result to 2 and the scan continues, so for "1a" the
            // digit leaves 2, then 'a' sets 1 and the method returns false.
            for(index = 0; index < count; ++index) {
               if (result != 2) {
                  break;
               }

               byte directionality = Character.getDirectionality(text.charAt(index));
               SessionHandler defaultHandler = FullyDrawnNotifier.instance;
               if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                  if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT && directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                     switch(directionality) {
                     case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                     case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        result = 1;
                        continue;
                     case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                     case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        result = 0;
                        continue;
                     default:
                        result = 2;
                        continue;
                     }
                  }

                  result = 0;
                  continue;
               }

               result = 1;
            }

            // A right-to-left strong or embedding result answers true and a left-to-right one
            // answers false; an undecided scan falls back to isEnabled.
            if (result != 0) {
               if (result != 1) {
                  return this.isEnabled();
               } else {
                  return false;
               }
            } else {
               return true;
            }
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   public void onStop() {
   }

   public void onResume() {
   }

   /**
    * Forwards the submenu opening to the window callback for the action bar feature and always
    * returns true.
    */
   @Override
   public boolean onOpenSubMenu(MenuModel menu) {
      ((ToolbarHost)this.delegate).windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
      return true;
   }

   /**
    * Clears flag. For an interpreter this makes the next execute or run repeat table setup; for
    * onAppend the next value gets a separator.
    */
   public void reset() {
      this.flag = false;
   }

   /**
    * Calls d with the current b_3 and 1 before writing. It then stores the char at index b_3 of
    * the array held in buffer.c and advances b_3 by one, so consecutive calls fill consecutive
    * slots.
    */
   public void writeChar(char c) {
      i0_2 buffer = (i0_2)this.delegate;
      buffer.d(buffer.b_3, 1);
      char[] chars = (char[])buffer.c;
      int position = buffer.b_3;
      buffer.b_3 = position + 1;
      chars[position] = c;
   }
}
