/*
 * Builds library-level pieces directly under Robolectric and checks what they visibly do. The
 * pieces are the alert dialog controller's theme lookup, button message routing and static view
 * helpers, and the dialog content layout's key and touch handling against its delegate's panel
 * state. It also covers the initializer view-model factory with its creation extras, and a group
 * of ads classes: a set, a growable byte buffer, providers whose b() assembles objects from
 * supplied parts, a binder proxy and a codec message handler. The tests share only the application
 * context and idle(), which must run before any posted handler message takes effect.
 */
package kim.soo.quizilban;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.InitializedViewModel;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import app.common.AlertDialogController;
import app.common.Dialog;
import app.common.DialogContentLayout;
import app.common.MessageHandler;
import viewmodel.initializer.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
	final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Runs every task pending on the main looper; the dialog's button messages and the codec
	 * handler's messages are delivered only inside this call.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void alertDialogControllerReadsItsStyleAndHandlesButtons() {
		Context theme = new ContextThemeWrapper(app, R.style.Theme_AppCompat);
		AppCompatDialog dialog = new AppCompatDialog(theme, R.style.Theme_AppCompat);
		assertFalse(dialog.getDelegate().hasWindowFeature(Window.FEATURE_NO_TITLE));
		// The asserts before and after show that constructing the controller turns on
		// FEATURE_NO_TITLE for the dialog, and it reads four layout ids from the theme.
		AlertDialogController c = new AlertDialogController(theme, dialog, dialog.getWindow());
		assertTrue(dialog.getDelegate().hasWindowFeature(Window.FEATURE_NO_TITLE));
		assertArrayEquals(new int[]{R.layout.abc_alert_dialog_material, R.layout.abc_select_dialog_material,
				R.layout.select_dialog_item_material, R.layout.select_dialog_singlechoice_material},
				new int[]{c.layoutResId, c.listLayoutResId, c.choiceItemLayoutResId, c.listItemLayoutResId});
		assertTrue(c.showTitle);
		List<String> clicks = new ArrayList<>();
		// Records the button code, plus "?" when the listener gets some other DialogInterface, so
		// the expected list also proves the dialog itself is passed.
		DialogInterface.OnClickListener listener = (d, which) -> clicks.add(which + (d == dialog ? "" : "?"));
		// -1, -2 and -3 are the platform's positive, negative and neutral button codes; 5 is none
		// of them, and the expected result shows it never reaches the listener.
		for (int what : new int[]{-1, -2, -3, 5}) {
			c.handler.obtainMessage(what, listener).sendToTarget();
		}
		dialog.show();
		// The click does not close the dialog at once; it is still showing until idle() delivers
		// the queued messages.
		c.buttonClickListener.onClick(new View(theme));
		assertTrue(dialog.isShowing());
		idle();
		// Only the three button codes arrive, in the order they were sent, each with the dialog as
		// interface.
		assertEquals(Arrays.asList("-1", "-2", "-3"), clicks);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void alertDialogHelpersShowIndicatorsAndPickPanels() {
		// Content that can scroll down (positive direction) but not up.
		View content = new View(app) {
			@Override
			public boolean canScrollVertically(int direction) {
				return direction > 0;
			}
		};
		View top = new View(app), bottom = new View(app);
		// The top indicator is hidden because the content can't scroll up, and the bottom one is
		// shown because it can scroll down.
		AlertDialogController.updateScrollIndicators(content, top, bottom);
		assertEquals(View.INVISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
		// Null indicators are accepted and simply skipped.
		AlertDialogController.updateScrollIndicators(content, null, null);

		FrameLayout parent = new FrameLayout(app);
		FrameLayout preferred = new FrameLayout(app), fallback = new FrameLayout(app);
		parent.addView(fallback);
		// When a preferred panel exists it wins, and the fallback is removed from its parent, as
		// the null parent proves.
		assertSame(preferred, AlertDialogController.resolvePanel(preferred, fallback));
		assertNull(fallback.getParent());
		assertSame(fallback, AlertDialogController.resolvePanel(null, fallback));
		// A ViewStub given as the fallback is inflated in place, so the layout's root view takes
		// the stub's spot under the same parent.
		ViewStub stub = new ViewStub(app, R.layout.fragment_stage);
		parent.addView(stub);
		assertEquals(R.id.listView_stage, AlertDialogController.resolvePanel(null, stub).getId());
		assertSame(parent, parent.findViewById(R.id.listView_stage).getParent());
	}

	@Test
	public void dialogContentLayoutLetsItsDelegateCloseThePanel() {
		Dialog delegate = new Dialog();
		DialogContentLayout layout = new DialogContentLayout(delegate,
				new androidx.appcompat.view.ContextThemeWrapper(app, R.style.Theme_AppCompat));
		// Gives the layout 100x100 bounds so the touch points below fall inside or outside them.
		layout.layout(0, 0, 100, 100);
		Dialog.PanelState panel = delegate.getPanelState(0);
		panel.isOpen = true;
		// Only the back key is consumed, and it closes the open panel.
		assertFalse(layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		assertTrue(layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertFalse(panel.isOpen);

		panel.isOpen = true;
		// With 100-px bounds, a down at x=105, y=-5 still counts as inside and a move is never
		// acted on, while a down at x=106 counts as outside and closes the panel. The edge
		// therefore tolerates five pixels in this setup.
		assertFalse(layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 105, -5, 0)));
		assertFalse(layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 50, 0)));
		assertTrue(panel.isOpen);
		assertTrue(layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 106, 50, 0)));
		assertFalse(panel.isOpen);

		// The dialog background resource inflates to a GradientDrawable.
		layout.setBackgroundResource(R.drawable.dialog_bg);
		assertTrue(layout.getBackground() instanceof GradientDrawable);
	}

	@Test
	public void initializerFactoryMakesOnlyRegisteredViewModels() {
		// The factory knows exactly one initializer, for InitializedViewModel.
		InitializerViewModelFactory factory = new InitializerViewModelFactory(new ViewModelInitializer(InitializedViewModel.class));
		MutableCreationExtras source = new MutableCreationExtras();
		source.map.put("k", 1);
		// The copy constructor takes its own copy of the map, so setting "k" to 2 on the source
		// afterwards leaves the copy at 1.
		MutableCreationExtras extras = new MutableCreationExtras(source);
		source.map.put("k", 2);
		assertEquals(Map.of("k", 1), extras.map);
		assertTrue(new MutableCreationExtras().map.isEmpty());

		ViewModel made = factory.create(InitializedViewModel.class, extras);
		assertTrue(made instanceof InitializedViewModel);
		// Each create call builds a new instance.
		assertNotSame(made, factory.create(InitializedViewModel.class, extras));
		// An unregistered class is rejected with IllegalArgumentException, and the overload
		// without extras throws UnsupportedOperationException.
		assertThrows(IllegalArgumentException.class, () -> factory.create(ViewModel.class, extras));
		assertThrows(UnsupportedOperationException.class, () -> factory.create(InitializedViewModel.class));
	}

	@Test
	public void adsSetBufferAndProvidersBuildFromTheirParts() {
		// The set answers membership from its parts and iterates "x" then "y".
		l11 set = new l11(new n11(Map.of("x", 1, "y", 2)), new m11("x", "y"));
		assertTrue(set.contains("y"));
		assertFalse(set.contains("z"));
		assertEquals(Arrays.asList("x", "y"), new ArrayList<>(set));

		// Trace: d(4) leaves room for four bytes and putShort uses two. The next d(4) finds only
		// two left, so the buffer grows to 2 used + 4 requested = 6. d(3) then fits in the four
		// remaining bytes, so the same buffer is kept.
		ll1 heap = new ll1(1);
		heap.d(4);
		heap.e.order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0x0102);
		heap.d(4);
		assertEquals(6, heap.e.capacity());
		ByteBuffer grown = heap.e;
		heap.d(3);
		assertSame(grown, heap.e);
		heap.e.put((byte) 3);
		// e() turns the buffer for reading, so exactly the three written bytes remain. The
		// little-endian short 0x0102 comes out as 2, 1, followed by 3.
		heap.e();
		assertEquals(ByteOrder.LITTLE_ENDIAN, heap.e.order());
		assertFalse(heap.e.isDirect());
		byte[] bytes = new byte[heap.e.remaining()];
		heap.e.get(bytes);
		assertArrayEquals(new byte[]{2, 1, 3}, bytes);
		// Mode 2 gives a direct buffer and mode 1 a heap buffer; mode 0 throws kl1 on the first d
		// call.
		ll1 direct = new ll1(2);
		direct.d(8);
		assertTrue(direct.e.isDirect());
		assertThrows(kl1.class, () -> new ll1(0).d(1));

		jz context = new jz(app);
		q2.a_2 info = new q2.a_2();
		cd0 cd = new cd0(); pi0 pi = new pi0(); ll0 l0 = new ll0(); ne0 ne = new ne0(); tu t = new tu();
		ed0 ed = new ed0(); ze0 ze = new ze0(); zt0 z0 = new zt0(); g40 g4 = new g40(); pd0 pd = new pd0();
		// The last argument picks the product: 0 yields an n00 holding each supplied part in
		// argument order, with lz and r00 exposing the context's application through their field
		// a.
		n00 n = (n00) new o00(context, new pz(info), () -> cd, () -> pi, () -> l0, () -> ne, () -> t, () -> ed,
				() -> ze, new lz(context), () -> z0, new r00(context), () -> g4, () -> pd, 0).b();
		assertArrayEquals(new Object[]{app, info, cd, pi, l0, ne, t, ed, ze, app, z0, app, g4, pd},
				new Object[]{n.a, n.b, n.c, n.d, n.e, n.f, n.g, n.h, n.i, n.j.a, n.k, n.l.a, n.m, n.n});

		h1.k_2 k = new h1.k_2(); fs0 fs = new fs0(); rt0 rt = new rt0(); kk0 kk = new kk0(); d70 d7 = new d70();
		bs0 bs = new bs0(); im0 im = new im0(); v1.h_2 settings = new v1.h_2(); si0 si = new si0(); qu q = new qu();
		ls0 ls = ls0.z(app);
		Map<String, Integer> first = Map.of("a", 1), second = Map.of("b", 2), third = Map.of("c", 3);
		Set<String> names = Set.of("n");
		// Mode 1 yields a y30. The expected array shows the null argument and the m60 wrapper both
		// come out as tv.a, while the other wrappers expose the map or set they were given.
		y30 y = (y30) new o00(new uf0(k), new z40(fs), () -> rt, new v00(new kk1(first), new kk1(second)), new lk0(kk),
				() -> d7, () -> bs, new lg0(im), new p40(settings), null, new gg0(new lk1(third), new m60(new ok1(names))),
				() -> si, new pg0(ls), new rg0(q), 1).b();
		assertArrayEquals(new Object[]{k, fs, rt, first, second, kk, d7, bs, im, settings, tv.a, third, tv.a, names, si, ls, q},
				new Object[]{y.a, y.b, y.c, y.d.a, y.d.b, y.e, y.f, y.g, y.h, y.i, y.j, y.k.a, y.k.b, y.k.c.a, y.l, y.m, y.n});

		// Each b() call builds a new no0 from the context and the supplied set, with d set to 0.
		oo0 factory = new oo0(context, () -> names);
		no0 made = (no0) factory.b();
		assertArrayEquals(new Object[]{tv.a, app, names, 0}, new Object[]{made.a, made.b, made.c, made.d});
		assertNotSame(made, factory.b());
	}

	@Test
	public void adsBinderProxyAndCodecHandlerTalkToTheirPeers() throws Exception {
		String descriptor = "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd";
		Binder asset = new Binder();
		List<Integer> codes = new ArrayList<>();
		// Fake remote side: it checks the interface token, records each code, and answers 4 with a
		// string and 9 with the asset binder. Every other code answers with the code itself when
		// the asset binder was passed and 0 otherwise, so the proxy's boolean results show which
		// binder it sent.
		ll proxy = new ll(new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				data.enforceInterface(descriptor);
				codes.add(code);
				reply.writeNoException();
				if (code == 4) reply.writeString("template");
				else if (code == 9) reply.writeStrongBinder(asset);
				else reply.writeInt(data.readStrongBinder() == asset ? code : 0);
				return true;
			}
		});
		assertEquals("template", proxy.f());
		assertSame(asset, proxy.c().asBinder());
		assertTrue(proxy.n0(IObjectWrapper.Stub.asInterface(asset)));
		assertTrue(proxy.R(IObjectWrapper.Stub.asInterface(asset)));
		assertFalse(proxy.R(null));
		// The recorded codes tie f to 4, c to 9, n0 to 10 and R to 17.
		assertEquals(Arrays.asList(4, 9, 10, 17, 17), codes);

		// Registers a fake decoder with 16-byte buffers that copies each input unchanged to its
		// output.
		ShadowMediaCodec.addDecoder("audio/x-quiz", new ShadowMediaCodec.CodecConfig(16, 16, (in, out) -> out.put(in)));
		MediaCodec codec = MediaCodec.createDecoderByType("audio/x-quiz");
		codec.configure(MediaFormat.createAudioFormat("audio/x-quiz", 8000, 1), null, null, 0);
		codec.start();
		vq1 queue = new vq1(codec);
		MessageHandler handler = new MessageHandler(queue, Looper.getMainLooper());
		// g is static and keeps every params object the handler receives, so it is cleared to hold
		// only this test's entries.
		vq1.g.clear();
		uq1 plain = new uq1(), again = new uq1(), secure = new uq1();
		// plain and again share one input index, so again refers to a buffer that plain has
		// already handed back to the codec.
		plain.a = again.a = codec.dequeueInputBuffer(0);
		codec.getInputBuffer(plain.a).put(new byte[]{1, 2, 3});
		plain.b = 3;
		plain.d = 77;
		// Message 0 queues plain's three bytes with timestamp 77. Message 2 is expected to open
		// condition e, which block(0) checks without waiting.
		handler.obtainMessage(0, plain).sendToTarget();
		handler.obtainMessage(2).sendToTarget();
		idle();
		assertTrue(queue.e.block(0));
		assertNull(queue.d.get());
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		int out = codec.dequeueOutputBuffer(info, 0);
		// The first output dequeue may report a format change before the data arrives.
		if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) out = codec.dequeueOutputBuffer(info, 0);
		assertTrue(out >= 0);
		assertEquals(3, info.size);
		assertEquals(77, info.presentationTimeUs);
		handler.obtainMessage(0, again).sendToTarget();
		secure.a = codec.dequeueInputBuffer(0);
		handler.obtainMessage(1, secure).sendToTarget();
		idle();
		// The second batch records an IllegalStateException in d instead of throwing it on the
		// looper.
		assertTrue(queue.d.get() instanceof IllegalStateException);
		// Every params object is kept in the order received, including those whose queuing failed.
		assertEquals(Arrays.asList(plain, again, secure), new ArrayList<>(vq1.g));
		queue.d.set(null);
		// An unknown message code is stored as an error whose message is the code, here "9".
		handler.obtainMessage(9).sendToTarget();
		idle();
		assertEquals("9", queue.d.get().getMessage());
	}
}
