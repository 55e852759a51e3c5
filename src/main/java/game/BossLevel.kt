/*
 * Runs a boss fight on a game surface view. The init block loads and scales every bitmap, then
 * sets the player's start position and life in the shared GameState. Each drawFrame call draws the
 * scene, picks the boss's attacks from its health fraction and a per-frame phase counter, moves
 * boss shots and player shots, and checks their hits against the player and the boss. The same
 * call also draws both health bars and the end text. updateFrame copies mainX and mainY into
 * GameState.offsetX/offsetY, which the hit tests and player drawing read. onPress toggles pause,
 * and once a fight has ended any touch finishes the activity.
 */
package game

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import com.example.dragon20230901.R
import game.bullets.BossAttackB
import kotlin.math.sqrt

/**
 * Most state this screen reads or writes lives in the shared GameState object: screen size, player
 * offsets, life, the player's shot list and the paused, running and finished flags.
 */
class BossLevel(context: Context) : GameSurfaceView(context) {

    val boss: BossAttackB
    val background: Bitmap
    val player: Bitmap
    val pauseIcon: Bitmap
    val resumeIcon: Bitmap

    init {
        // The boss bitmap is halved before BossAttackB is built, so the boss's sprite is this
        // scaled copy; for example a 400x400 image becomes 200x200.
        val boss0 = DisplayUtils.loadBitmap(context, "bosses/极寒幽魂.png")
        // 缩放比例
        val scale = 0.5f

// 计算缩放后的宽高（注意转成 Int）
        val newWidth = (boss0.width * scale).toInt()
        val newHeight = (boss0.height * scale).toInt()

// 创建缩放后的 Bitmap
        val scaledBoss = Bitmap.createScaledBitmap(
            boss0,
            newWidth,
            newHeight,
            true // 使用双线性过滤
        )
        boss = BossAttackB(context,scaledBoss)

        // The offsets are set right away, not only in updateFrame, so hit tests and player drawing
        // use the start position (540, 2000) even before the first updateFrame call.
        mainX = 540f
        mainY = 2000.0f
        sensibility = 15.0f
        GameState.offsetX = mainX
        GameState.offsetY = mainY

        // life and maxLife both start at 300, so the player's bar is full at first because its
        // fill is life / maxLife.
        GameState.maxLife = 300
        GameState.life = 300

        val iconOPause = DisplayUtils.loadBitmap(context, "icons/p.png")
        // Both icons are doubled in size. onPress hit-tests against pauseIcon's size, whichever
        // icon is on screen.
        val multiplierWidthPause = 2
        val multiplierHeightPause = 2
        pauseIcon = Bitmap.createScaledBitmap(iconOPause,
            iconOPause.width * multiplierWidthPause,
            iconOPause.height * multiplierHeightPause,
            true)

        val iconOResume = DisplayUtils.loadBitmap(context, "icons/r.png")
        val multiplierWidthResume = 2
        val multiplierHeightResume = 2
        resumeIcon = Bitmap.createScaledBitmap(iconOResume,
            iconOResume.width * multiplierWidthResume,
            iconOResume.height * multiplierHeightResume,
            true)

        val player0 = DisplayUtils.loadBitmap(context, "player.png")
        val tempWidthP = 2
        val tempHeightP = 2
        player = Bitmap.createScaledBitmap(player0, player0.width * tempWidthP, player0.height * tempHeightP, true)
        val background0 = DisplayUtils.loadBitmap(context, "jhzd_back.png")
        // The background keeps its own size here; drawFrame stretches it to the full GameState
        // width and height.
        background = Bitmap.createScaledBitmap(background0, background0.width, background0.height, true)
    }

    /**
     * Draw order sets the layering, since later draws cover earlier ones: background, icon, boss,
     * boss shots, health bars, player shots, player, then the end text.
     */
    override fun drawFrame(canvas: Canvas) {
        val src = Rect(0, 0, background.width, background.height)
        val dst = Rect(0, 0, GameState.width, GameState.height)
        val paint = Paint()
        canvas.drawBitmap(background, src, dst, paint)

        // The icon sits 30 px from the top and right edges. With a width of 1080 and a 96 px icon,
        // it spans x 954..1050 and y 30..126.
        if (GameState.paused) { //暂停/恢复按钮
            val iconSrc = Rect(0, 0, pauseIcon.width, pauseIcon.height)
            val iconDst =
                Rect(GameState.width - pauseIcon.width - 30, 30, GameState.width - 30, 30 + pauseIcon.height)
            val paintIcon = Paint()
            canvas.drawBitmap(pauseIcon, iconSrc, iconDst, paintIcon)
        } else {
            val iconSrc = Rect(0, 0, resumeIcon.width, resumeIcon.height)
            val iconDst =
                Rect(GameState.width - resumeIcon.width - 30, 30, GameState.width - 30, 30 + resumeIcon.height)
            val paintIcon = Paint()
            canvas.drawBitmap(resumeIcon, iconSrc, iconDst, paintIcon)
        }

        //boss阶段
        boss.phase += 1
        // Bands run from the top down: at least 0.8, then 0.6 to under 0.8, 0.4 to under 0.6, 0.2
        // to under 0.4, and anything lower. For example, a factor of 0.45 selects the third band.
        val healthFactor = boss.health.toFloat() / boss.maxHealth
        // Top band: a 1600-frame loop of four 400-frame attacks, aimed, spray, rain and sweep,
        // with only one of them on at a time.
        if (healthFactor >= 0.8f) {
            boss.interval = 10
            when (boss.phase) {
                in 0..399 -> {
                    boss.aimsAtPlayer = true
                    boss.sprayEnabled = false
                    boss.rainEnabled = false
                    boss.sweepEnabled = false
                }
                in 400..799 -> {
                    boss.aimsAtPlayer = false
                    boss.sprayEnabled = true
                    boss.rainEnabled = false
                    boss.sweepEnabled = false
                }
                in 800..1199 -> {
                    boss.aimsAtPlayer = false
                    boss.sprayEnabled = false
                    boss.rainEnabled = true
                    boss.sweepEnabled = false
                }
                in 1200..1599 -> {
                    boss.aimsAtPlayer = false
                    boss.sprayEnabled = false
                    boss.rainEnabled = false
                    boss.sweepEnabled = true
                }
                else -> {
                    boss.phase = 0
                }
            }
        } else if (healthFactor in 0.6f..<0.8f) {
            boss.interval = 9
            boss.aimsAtPlayer = true
            boss.leftSprayEnabled = true
            // The loop is 1200 frames: spray for 200 frames, rain for 600, then sweep for 400.
            when (boss.phase) {
                in 0..199 -> {
                    boss.sprayEnabled = true
                    boss.rainEnabled = false
                    boss.sweepEnabled = false
                }
                in 200..799 -> {
                    boss.sprayEnabled = false
                    boss.rainEnabled = true
                    boss.sweepEnabled = false
                }
                in 800..1199 -> {
                    boss.sprayEnabled = false
                    boss.rainEnabled = false
                    boss.sweepEnabled = true
                }
                else -> {
                    boss.phase = 0
                }
            }
        } else if (healthFactor in 0.4f..<0.6f) {
            boss.interval = 9
            boss.aimsAtPlayer = true
            boss.rainEnabled = true
            boss.rightSprayEnabled = true
            // Rain stays on all the time here. The 800-frame loop alternates 600 frames of spray
            // with 200 frames of sweep.
            when (boss.phase) {
                in 0..599 -> {
                    boss.sprayEnabled = true
                    boss.sweepEnabled = false
                }
                in 600..799 -> {
                    boss.sprayEnabled = false
                    boss.sweepEnabled = true
                }
                else -> {
                    boss.phase = 0
                }
            }
        } else if (healthFactor in 0.2f..<0.4f) {
            boss.interval = 8
            boss.aimsAtPlayer = true
            boss.rainEnabled = true
            boss.topSprayEnabled = true
            // This is the same 800-frame loop as the band above, with a shorter interval and the
            // top spray added.
            when (boss.phase) {
                in 0..599 -> {
                    boss.sprayEnabled = true
                    boss.sweepEnabled = false
                }
                in 600..799 -> {
                    boss.sprayEnabled = false
                    boss.sweepEnabled = true
                }
                else -> {
                    boss.phase = 0
                }
            }
        } else {
            // The last band has no loop, so phase keeps counting without a reset. All attack flags
            // are on, and interval reaches its lowest value, 7.
            boss.interval = 7
            boss.aimsAtPlayer = true
            boss.sprayEnabled = true
            boss.rainEnabled = true
            boss.sweepEnabled = true
            boss.bottomSprayEnabled = true
        }

        // Both axes of the destination use the sprite's width, so the boss is drawn as a square
        // centred on boss.x and boss.y. A sprite that is not square gets stretched.
        val spriteSrc = Rect(0, 0, boss.sprite.width, boss.sprite.height)
        val spriteDst = Rect(
            (boss.x - boss.sprite.width / 2).toInt(),
            (boss.y - boss.sprite.width / 2).toInt(),
            (boss.x + boss.sprite.width / 2).toInt(),
            (boss.y + boss.sprite.width / 2).toInt()
        )
        val paintSprite = Paint()
        canvas.drawBitmap(boss.sprite, spriteSrc, spriteDst, paintSprite)


        // boss子弹：出界或击中玩家时移除，击中时玩家扣血
        val bossShots = boss.bullets
        val bossShotCount = bossShots.size
        // Going from the last index down, a removal shifts only shots already handled, so none is
        // skipped.
        for (index in bossShotCount - 1 downTo 0) {
            // This guard skips an index if the list has shrunk since bossShotCount was read, and
            // null entries are skipped too.
            if (index >= bossShots.size) continue
            val shot = bossShots[index] ?: continue
            var keep = false
            // A shot is discarded once it is more than 100 px outside any screen edge.
            if (!(shot.x < -100.0f || shot.x > GameState.width + 100 || shot.y < -100.0f || shot.y > GameState.height + 100)) {
                val shotDistanceX = shot.x - GameState.offsetX
                val shotDistanceY = shot.y - GameState.offsetY
                val shotDistance = sqrt(shotDistanceX * shotDistanceX + shotDistanceY * shotDistanceY)
                // The hit radius is the shot's bounds width divided by 2.2. For example, bounds
                // spanning 0..44 gives a radius of 20 px around the player's offset position.
                if (shotDistance < (((shot as FrameSprite).bounds[2] - shot.bounds[0]) / 2.2f)) {
                    // life starts at 300 and loses 10 per hit, stopping at 0.
                    GameState.setLife(GameState.life - 10)
                } else {
                    keep = true
                }
            }
            // Shots that hit the player or leave the screen are removed by value. Kept shots are
            // drawn before update, so the frame shows the position just tested.
            if (!keep) {
                bossShots.remove(shot)
            } else {
                shot.draw(canvas)
                shot.update()
            }
        }
        // Logs the boss's health every frame.
        Log.d("BossLevel",boss.health.toString())

        //绘制boss血量条
        val blackLPaint = Paint().apply {
            color = context.resources.getColor(R.color.black, resources.newTheme())
            isDither = true
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 28f
        }
        // The black track runs from 25% to 75% of the width at y = 512. The red fill covers half
        // the width times bossHP. With a width of 1080 and bossHP 0.5, it ends at 270 + 270 = 540.
        canvas.drawLine(GameState.width * 0.25f, 512f, GameState.width * 0.75f, 512f, blackLPaint)
        val bossHP = boss.health.toFloat() / boss.maxHealth
        val redLPaint = Paint().apply {
            color = context.resources.getColor(R.color.red, resources.newTheme())
            isDither = true
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 21f
        }
        canvas.drawLine(GameState.width * 0.25f, 512f, GameState.width * 0.5f * bossHP + GameState.width * 0.25f, 512f, redLPaint)

        val stLPaint = Paint().apply {
            color = context.resources.getColor(R.color.grey, resources.newTheme())
            isDither = true
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 17f
        }
        // The grey track spans 5% to 95% of the width, 50 px above the bottom edge. The red fill
        // is 0.9 × width × life/maxLife, so 150 of 300 life ends it at the middle of the screen.
        canvas.drawLine(GameState.width * 0.05f, GameState.height.toFloat() - 50, GameState.width * 0.95f, GameState.height.toFloat() - 50, stLPaint)
        val ratio = GameState.life.toFloat() / GameState.maxLife
        val stBPaint = Paint().apply {
            color = context.resources.getColor(R.color.red, resources.newTheme())
            isDither = true
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 12f
        }
        canvas.drawLine(GameState.width * 0.05f, GameState.height.toFloat() - 50
            , GameState.width * 0.05f + GameState.width * 0.9f * ratio, GameState.height.toFloat() - 50, stBPaint)

        // 玩家子弹：出界或击中boss时移除，击中时boss扣血
        val playerShotCount = GameState.sprites.size
        for (index in playerShotCount - 1 downTo 0) {
            val shots = GameState.sprites
            if (index >= shots.size) continue
            val d = shots[index] ?: continue
            // Player shots use the same 100 px off-screen margin as boss shots.
            if(d.x < -100.0f || d.x > GameState.width + 100 || d.y < -100.0f || d.y > GameState.height + 100) {
                shots.remove(d)
                continue
            }
            val deltaX = d.x - boss.x
            val deltaY = d.y - boss.y
            val d0 = sqrt(deltaX * deltaX + deltaY * deltaY)
            // A fixed 100 px radius around the boss centre counts as a hit, whatever the boss
            // sprite's size. Each hit takes 50 health, floored at 0, so the check boss.health == 0
            // can be met. For example, 30 health drops to 0.
            if(d0 < 100) {
                shots.remove(d)
                boss.health = (boss.health - 50).coerceAtLeast(0)
                continue
            }
            d.draw(canvas)
            d.update()
        }
        //绘制player
        val mainSrc = Rect(0, 0, player.width, player.height)
        // The player is drawn as a square centred on GameState.offsetX/offsetY, sized by the
        // bitmap's width, like the boss.
        val mainDst = Rect(
            (GameState.offsetX - player.width / 2).toInt(),
            (GameState.offsetY - player.width / 2).toInt(),
            (GameState.offsetX + player.width / 2).toInt(),
            (GameState.offsetY + player.width / 2).toInt()
        )
        val paintMain = Paint()
        canvas.drawBitmap(player, mainSrc, mainDst, paintMain)
        val pointPaint = Paint().apply {
            color = Color.BLACK
            isAntiAlias = true
            isDither = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 13f
        }
        // The dot marks mainX/mainY directly, whereas the player bitmap uses the offsets copied
        // from them in updateFrame.
        canvas.drawPoint(mainX, mainY, pointPaint)

        // Both end checks can pass in the same frame. Setting finished makes the next touch close
        // the activity.
        if (boss.health == 0) {
            // Winning clears paused and sets running false. The texts use fixed pixel positions,
            // not ones derived from the screen size.
            GameState.paused = false
            GameState.running = false
            val strokePaint = Paint().apply {
                color = context.resources.getColor(R.color.red, resources.newTheme())
                textSize = 100.0f
                strokeWidth = 10f
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            canvas.drawText("WINNING", 310.0f, 1000.0f, strokePaint)
            val stroke2Paint = Paint().apply {
                color = context.resources.getColor(R.color.red, resources.newTheme())
                textSize = 90.0f
                strokeWidth = 8f
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            canvas.drawText("触摸屏幕以返回", 255.0f, 1200.0f, stroke2Paint)
            GameState.finished = true
        }

        // The player loses when life is 0 or below. This is checked after the win check, so both
        // texts can draw in the same frame.
        if (GameState.life <= 0) {
            GameState.paused = false
            GameState.running = false

            val strokePaint = Paint().apply {
                color = context.resources.getColor(R.color.red, resources.newTheme())
                textSize = 100.0f
                strokeWidth = 10f
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            canvas.drawText("挑战失败", 330.0f, 1000.0f, strokePaint)
            val stroke2Paint = Paint().apply {
                color = context.resources.getColor(R.color.red, resources.newTheme())
                textSize = 90.0f
                strokeWidth = 8f
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            canvas.drawText("触摸屏幕以返回", 255.0f, 1200.0f, stroke2Paint)
            GameState.finished = true
        }
    }
    override fun onPress(x: Float, y: Float) {
        //点击暂停/恢复按钮
        val resumeLX = GameState.width - pauseIcon.width - 30 + pauseIcon.width / 2
        val resumeLY = 30 + pauseIcon.height / 2
        val spanX = x - resumeLX
        val spanY = y - resumeLY
        val span = sqrt(spanX * spanX + spanY * spanY)
        if (span < pauseIcon.width / 2) {
            // Flipping paused also swaps which icon drawFrame shows on the next frame.
            GameState.paused = !GameState.paused
        }
        // Once a win or loss has set finished, any touch ends the activity, not only touches on the
        // button.
        if(GameState.finished) {
            (context as Activity).finish()
        }
    }

    /**
     * This is the only place besides init that copies mainX/mainY into the shared offsets used for
     * hit tests and player drawing.
     */
    override fun updateFrame() {
        GameState.offsetX = mainX
        GameState.offsetY = mainY
    }

    /**
     * Stopping does nothing here; boss spawning is stopped in onDetachedFromWindow.
     */
    override fun onStop() {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // super runs first, and then the boss's spawners are interrupted when the view leaves its
        // window.
        boss.spawners.interrupt()
    }
}
