package com.privelia.princetennis;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.privelia.Listen.TA_MainActivityListen;
import com.privelia.Screen.TS_MainScreen;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs TennisGame on libgdx's headless backend with a stand-in GL and a recording listener.
 */
class Headless extends HeadlessApplication {
	/** Names of the listener methods the game called. */
	static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
	/** What the listener's isHideRemoveBtn returns; stop() resets it. */
	static volatile boolean hideRemove;
	static volatile Throwable crash;
	static final TA_MainActivityListen LISTENER = (TA_MainActivityListen) proxy(TA_MainActivityListen.class, (p, m, a) -> {
		calls.add(m.getName());
		return m.getReturnType() == boolean.class ? hideRemove : null;
	});

	static {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			if (t.getName().equals("HeadlessApplication"))
				crash = e;
			e.printStackTrace();
		});
	}

	private Headless(TennisGame game) {
		super(game);
	}

	static Object proxy(Class<?> type, InvocationHandler h) {
		return Proxy.newProxyInstance(Headless.class.getClassLoader(), new Class<?>[] { type }, h);
	}

	/** Starts the game with this listener (null: no host) and waits for the menu. */
	static Headless start(TA_MainActivityListen listener) throws Exception {
		calls.clear();
		crash = null;
		// No-op GL: handles are 1, compile/link succeed, everything else 0/false/"".
		Gdx.gl = Gdx.gl20 = (GL20) proxy(GL20.class, (p, m, a) -> {
			String n = m.getName();
			if (n.matches("glGet(Shader|Program)iv") && (a[1].equals(GL20.GL_COMPILE_STATUS) || a[1].equals(GL20.GL_LINK_STATUS)))
				((IntBuffer) a[2]).put(0, 1);
			if (n.equals("glCheckFramebufferStatus"))
				return GL20.GL_FRAMEBUFFER_COMPLETE;
			Class<?> r = m.getReturnType();
			return r == int.class ? (n.matches("glCreate.*|glGen.*") ? 1 : 0) : r == boolean.class ? false : r == String.class ? "" : null;
		});
		Headless app = new Headless(new TennisGame(listener));
		long end = System.currentTimeMillis() + 10000;
		while (app.run(app::menu) == null) {
			assertTrue("no menu", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
		return app;
	}

	/** Runs c on the game thread and returns its result. */
	<T> T run(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<>(c);
		postRunnable(task);
		try {
			return task.get(10, TimeUnit.SECONDS);
		} catch (TimeoutException e) {
			throw new AssertionError("game thread stopped", crash);
		}
	}

	/** The menu if it shows, else null; call on the game thread. */
	TS_MainScreen menu() {
		Object s = ((TennisGame) listener).getScreen();
		return s instanceof TS_MainScreen ? (TS_MainScreen) s : null;
	}

	/** The menu's stage, sized 800x480 and laid out. */
	Stage stage() throws Exception {
		return run(() -> {
			TS_MainScreen menu = menu();
			menu.resize(800, 480);
			menu.render(0);
			Field f = TS_MainScreen.class.getDeclaredField("stage");
			f.setAccessible(true);
			return (Stage) f.get(menu);
		});
	}

	/** Touches the middle of the named actor, down then up. */
	void click(String name) throws Exception {
		Stage stage = stage();
		run(() -> {
			Actor a = stage.getRoot().findActor(name);
			Vector2 p = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
			stage.touchDown((int) p.x, (int) p.y, 0, 0);
			return stage.touchUp((int) p.x, (int) p.y, 0, 0);
		});
	}

	/** Presses the back key on the menu. */
	void back() throws Exception {
		Stage stage = stage();
		run(() -> stage.keyDown(Keys.BACK));
	}

	/** Exits and waits for dispose to finish. */
	void stop() throws Exception {
		exit();
		mainLoopThread.join(10000);
		hideRemove = false;
		if (crash != null)
			throw new AssertionError("game thread failed", crash);
	}
}
