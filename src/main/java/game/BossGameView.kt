/*
 * Runs a boss fight on top of GameSurfaceView, with GameState as the state shared by every method
 * here. The constructor loads and scales the bitmaps and resets the player's start position and
 * life. updateFrame copies the control point into GameState. drawFrame does all per-frame work: it
 * steps the boss's attack schedule by its health ratio, moves and hit-tests boss bullets against
 * the player and the shots in GameState.sprites against the boss, then draws both health bars and
 * the player. When either side's health is used up it draws an end message, and after that onPress
 * closes the activity.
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
import game.bullets.BossAttackA
import kotlin.math.sqrt

/**
 * Boss fight screen. GameState.life is the player's life and maxLife its maximum, both 300,
 * and boss.x/boss.y is the boss's centre point.
 */
class BossGameView(context: Context) : GameSurfaceView(context) {
    /**
     * Attack object that owns the boss sprite, its health, its position, its bullet list and the
     * attack flags that drawFrame switches each frame.
     */
    val boss: BossAttackA
    /**
     * Shown at the top right while the game is paused; offIcon is shown while it runs.
     */
    val onIcon: Bitmap
    val offIcon: Bitmap
    val player: Bitmap
    val background: Bitmap

    init {
        // The boss sprite is halved in width and height before BossAttackA receives it.
        var sprite = DisplayUtils.loadBitmap(context, "bosses/火神.png")
        sprite = Bitmap.createScaledBitmap(sprite, (sprite.width * 0.5f).toInt(), (sprite.height * 0.5f).toInt(), true)
        boss = BossAttackA(context, sprite)

        // mainX/mainY is the player's control point, starting at (540, 2000). It is also written
        // into GameState.offsetX/offsetY here, so GameState has the start position before the
        // first updateFrame.
        mainX = 540f
        mainY = 2000f
        sensibility = 15f

        GameState.offsetX = mainX
        GameState.offsetY = mainY
        GameState.maxLife = 300
        GameState.life = 300

        // p与r图标
        var tmp = DisplayUtils.loadBitmap(context, "icons/p.png")
        // Icons and the player bitmap are doubled in size; the background keeps its size here and
        // is stretched to the screen in drawFrame.
        onIcon = Bitmap.createScaledBitmap(tmp, tmp.width * 2, tmp.height * 2, true)
        tmp = DisplayUtils.loadBitmap(context, "icons/r.png")
        offIcon = Bitmap.createScaledBitmap(tmp, tmp.width * 2, tmp.height * 2, true)
        // 玩家
        tmp = DisplayUtils.loadBitmap(context, "player.png")
        player = Bitmap.createScaledBitmap(tmp, tmp.width * 2, tmp.height * 2, true)
        // 背景
        tmp = DisplayUtils.loadBitmap(context, "hjdl_back.png")
        background = Bitmap.createScaledBitmap(tmp, tmp.width, tmp.height, true)
    }

    /**
     * The pause button is hit-tested as a circle of radius onIcon.width / 2 around the icon's
     * centre. With a screen 1080 wide and an icon 100 wide, offX is 950, the centre is (1000, 80)
     * and a press within 50 px toggles pause.
     */
    override fun onPress(x: Float, y: Float) {
        // 右上角暂停按钮检测
        val offX = GameState.width - onIcon.width - 30
        val offY = 30
        val centerX = offX + onIcon.width / 2
        val centerY = offY + onIcon.height / 2
        val distX = x - centerX
        val distY = y - centerY
        val radius = onIcon.width / 2
        // The finished check below runs whether or not this test matches, so any tap after an end
        // screen closes the hosting activity.
        if (sqrt(distX * distX + distY * distY) < radius) {
            GameState.paused = !GameState.paused
        }

        // 点击返回
        if (GameState.finished) {
            (context as Activity).finish()
        }
    }

    // 同步玩家位置
    override fun updateFrame() {
        // Boss bullets and the player bitmap are tested and drawn against
        // GameState.offsetX/offsetY, so this copy keeps them in step with mainX/mainY.
        GameState.offsetX = mainX
        GameState.offsetY = mainY
    }

    override fun drawFrame(canvas: Canvas) {
        // 背景
        val width = GameState.width
        val height = GameState.height
        // The whole background bitmap is stretched over the full GameState.width by
        // GameState.height area.
        val src = Rect(0, 0, background.width, background.height)
        val dst = Rect(0, 0, width, height)
        val paint0 = Paint()
        canvas.drawBitmap(background, src, dst, paint0)
        // 暂停键
        if (GameState.paused) {
            // 使用暂停图
            val src0 = Rect(0, 0, onIcon.width, onIcon.height)
            // Both icons sit 30 px from the top and right edges, the same box onPress tests.
            val dst0 = Rect(
                (width - onIcon.width - 30), 30,
                (width - 30), (onIcon.height + 30)
            )
            val paint = Paint()
            canvas.drawBitmap(onIcon, src0, dst0, paint)
        } else {
            // 使用恢复图
            val src0 = Rect(0, 0, offIcon.width, offIcon.height)
            val dst0 = Rect(
                (width - offIcon.width - 30), 30,
                (width - 30), (offIcon.height + 30)
            )
            val paint = Paint()
            canvas.drawBitmap(offIcon, src0, dst0, paint)
        }



        boss.apply {
            // phase counts frames inside the current health band; each when maps a window of it to
            // a set of attack flags.
            phase++
            val healthRatio = health.toFloat() / maxHealth

            // At 80% health or more the cycle is 1200 frames in three windows of 400. Phase 450,
            // for example, gives vertical and sector attacks without aiming. At phase 1200 the
            // else branch sets it back to 0.
            if (healthRatio >= 0.8f) {
                interval = 10
                when (phase) {
                    in 0..399 -> {
                        aimsAtPlayer = true
                        verticalEnabled = true
                        sectorEnabled = false
                        horizontalEnabled = false
                    }
                    in 400..799 -> {
                        aimsAtPlayer = false
                        verticalEnabled = true
                        sectorEnabled = true
                        horizontalEnabled = false
                    }
                    in 800..1199 -> {
                        aimsAtPlayer = false
                        verticalEnabled = false
                        sectorEnabled = true
                        horizontalEnabled = true
                    }
                    else -> phase = 0
                }
            } else if (healthRatio >= 0.6f && healthRatio < 0.8f) {
                // Between 60% and 80% the cycle is 600 frames in windows of 200, with horizontal
                // attacks always on. A phase left above 599 by the higher band falls into else and
                // restarts at 0.
                interval = 9
                horizontalEnabled = true
                when (phase) {
                    in 0..199 -> {
                        aimsAtPlayer = true
                        verticalEnabled = false
                        sectorEnabled = false
                    }
                    in 200..399 -> {
                        aimsAtPlayer = false
                        verticalEnabled = true
                        sectorEnabled = false
                    }
                    in 400..599 -> {
                        aimsAtPlayer = false
                        verticalEnabled = false
                        sectorEnabled = true
                    }
                    else -> phase = 0
                }
            } else if (healthRatio >= 0.4f && healthRatio < 0.6f) {
                // Between 40% and 60% phase is never reset and verticalEnabled is not set, so it
                // keeps whatever value the last frame left.
                interval = 8
                aimsAtPlayer = true
                sectorEnabled = true
                horizontalEnabled = true
                randomEnabled = true
            } else {
                // Below 40% the attack fires every 3 and random attacks use randomCount 17, with
                // phase held at 0 and all other patterns off.
                interval = 3
                phase = 0
                aimsAtPlayer = false
                verticalEnabled = false
                sectorEnabled = false
                horizontalEnabled = false
                randomEnabled = true
                randomCount = 17
            }
        }

        val sprite = boss.sprite
        val src2 = Rect(0, 0, sprite.width, sprite.height)
        // The destination is a square with side sprite.width centred on (boss.x, boss.y), so the
        // bitmap's height is scaled to that width.
        val dstX2: Float = (boss.x - (sprite.width / 2)).toFloat()
        val dstY2: Float = (boss.y - (sprite.width / 2)).toFloat()
        val dst2 = Rect(
            dstX2.toInt(),
            dstY2.toInt(),
            (boss.x + sprite.width / 2).toInt(),
            (boss.y + sprite.width / 2).toInt()
        )
        val paint = Paint()
        canvas.drawBitmap(sprite, src2, dst2, paint)

        // Going from the last index down, a removal shifts only bullets already handled, so none
        // is skipped.
        boss.bullets.let {
            // The i < it.size check guards index access when the list is shorter than the index.
            for (i in it.size - 1 downTo 0) {
                if (i < it.size && it[i] != null) {
                    // A bullet more than 100 px outside any screen edge counts as gone and is
                    // removed.
                    val onScreen = if (it[i].x < -100 || it[i].x > GameState.width + 100) {
                        false
                    } else if (it[i].y < -100 || it[i].y > GameState.height + 100) {
                        false
                    } else {
                        // 是否精准命中
                        val curDistanceX = it[i].x - GameState.offsetX
                        val curDistanceY = it[i].y - GameState.offsetY
                        val distance = sqrt(
                            (curDistanceX * curDistanceX + curDistanceY * curDistanceY).toDouble()
                        )
                        val bullet = it[i] as FrameSprite
                        // Hit radius is (bounds[2] - bounds[0]) / 2.2 around the player point; a
                        // difference of 44 gives 20 px. A hit costs 10 life through setLife and
                        // removes the bullet.
                        if (distance < (bullet.bounds[2] - bullet.bounds[0]) / 2.2f) {
                            GameState.setLife(GameState.life - 10)
                            false
                        } else
                            true
                    }
                    if (!onScreen) {
                        // remove by element drops the first entry equal to it[i]; continue skips
                        // drawing it.
                        it.remove(it[i])
                        continue
                    }

                    // Surviving bullets are drawn at their current position first, then advanced
                    // for the next frame.
                    it[i].draw(canvas)
                    it[i].update()
                }
            }
        }

        // Logs the boss's health on every frame.
        Log.d("tester", boss.health.toString())




        // Boss bar: a black track 28 wide from 25% to 75% of the width at y 512. A thinner red
        // line is drawn over it, so the black shows as an outline.
        val hLength: Float = GameState.width * 0.5f
        val startStrokeX: Float = GameState.width * 0.25f
        val strokeY = 512f
        val paintC = Paint()
        paintC.color = context.resources.getColor(R.color.black, resources.newTheme())
        paintC.isDither = true
        paintC.isAntiAlias = true
        paintC.strokeCap = Paint.Cap.ROUND
        paintC.strokeWidth = 28f
        canvas.drawLine(startStrokeX, strokeY, GameState.width * 0.75f, strokeY, paintC)

        // Fill length is half the screen width times this ratio. On a screen 1080 wide the track
        // runs from 270 to 810, and half health fills it to 540.
        val health: Float = (boss.health.toFloat() / boss.maxHealth)
        val paintC2 = Paint()
        paintC2.color = context.resources.getColor(R.color.red, resources.newTheme())
        paintC2.isDither = true
        paintC2.isAntiAlias = true
        paintC2.strokeCap = Paint.Cap.ROUND
        paintC2.strokeWidth = 21f
        canvas.drawLine(startStrokeX, strokeY, hLength * health + startStrokeX, strokeY, paintC2)


        val hLength1 = .95f
        val startStrokeX1 = .05f
        val strokeY1 = 50

        val paintC1 = Paint()
        paintC1.color = context.resources.getColor(R.color.grey, resources.newTheme())
        paintC1.isDither = true
        paintC1.isAntiAlias = true
        paintC1.strokeCap = Paint.Cap.ROUND
        paintC1.strokeWidth = 17f
        // Grey track for the player's life bar, 50 px above the bottom, from 5% to 95% of the
        // width.
        canvas.drawLine(startStrokeX1 * GameState.width,
            (GameState.height - strokeY1).toFloat(), (hLength1 * GameState.width), (GameState.height - strokeY1).toFloat(), paintC1)


        val hLength2 = .9f

        val paintC3 = Paint()
        paintC3.color = context.resources.getColor(R.color.red, resources.newTheme())
        paintC3.isDither = true
        paintC3.isAntiAlias = true
        paintC3.strokeCap = Paint.Cap.ROUND
        paintC3.strokeWidth = 12f
        // The red life bar is 90% of the width times life / maxLife, so 150 of 300 fills
        // 45%.
        val progress = GameState.life.toFloat() / GameState.maxLife
        canvas.drawLine(startStrokeX1 * GameState.width,
            (GameState.height - 50).toFloat(),
            hLength2 * GameState.width * progress + startStrokeX1 * GameState.width,
            (GameState.height - strokeY1).toFloat(),
            paintC3
        )


        // sprites
        GameState.sprites.let {
            // Player shots are tested against the boss before drawing, in the same back-to-front
            // order as the bullet loop.
            for (i in it.size - 1 downTo 0) {
                if (i < it.size && it[i] != null) {
                    val onScreen = if (it[i].x < -100 || it[i].x > GameState.width + 100) {
                        false
                    } else if (it[i].y < -100 || it[i].y > GameState.height + 100) {
                        false
                    } else if (sqrt(
                            (it[i].x - boss.x) * (it[i].x - boss.x)
                                    + (it[i].y - boss.y) * (it[i].y - boss.y)
                        ) < 100
                    ) {
                        // A shot within 100 px of the boss centre is removed and costs the boss 50
                        // health, kept at 0 or above. Health 30 becomes 0, not -20, so the win
                        // check's health == 0 can match.
                        it.remove(it[i])
                        var tmp = boss.health - 50
                        if (tmp < 0)
                            tmp = 0
                        boss.health = tmp
                        continue
                    } else
                        true
                    // Shots still on screen are drawn, then updated; shots outside the 100 px
                    // margin are removed.
                    if (onScreen) {
                        val sprite = it[i]
                        sprite.draw(canvas)
                        sprite.update()
                    } else {
                        it.remove(it[i])
                    }

                }
            }
        }

        // 玩家
        val src3 = Rect(0, 0, player.width, player.height)
        // The player bitmap is drawn into a square of its width centred on
        // GameState.offsetX/offsetY. It reuses the paint from the boss draw.
        val dst3 = Rect(
            (GameState.offsetX - player.width / 2).toInt(),
            (GameState.offsetY - player.width / 2).toInt(),
            (GameState.offsetX + player.width / 2).toInt(),
            (GameState.offsetY + player.width / 2).toInt()
        )
        canvas.drawBitmap(player, src3, dst3, paint)



        // A round black dot 13 px wide marks the exact control point over the player sprite.
        val finalX = mainX
        val finalY = mainY
        val paint5 = Paint()
        paint5.color = Color.BLACK
        paint5.isAntiAlias = true
        paint5.isDither = true
        paint5.strokeCap = Paint.Cap.ROUND
        paint5.strokeWidth = 13f
        canvas.drawPoint(finalX, finalY, paint5)



        // A win stops the game and sets finished, and the message is drawn at fixed coordinates.
        // This check and the loss check below run independently, so both messages can appear in
        // the same frame.
        if (boss.health == 0) {
            GameState.paused = false
            GameState.running = false
            val painty = Paint()
            painty.color = context.resources.getColor(R.color.red, resources.newTheme())
            painty.textSize = 100f
            painty.strokeWidth = 10f
            painty.style = Paint.Style.STROKE
            painty.isAntiAlias = true
            canvas.drawText("WINNING", 310f, 1000f, painty)
            val painty2 = Paint()
            painty2.color = context.resources.getColor(R.color.red, resources.newTheme())
            painty2.textSize = 90f
            painty2.strokeWidth = 8f
            painty2.style = Paint.Style.STROKE
            painty2.isAntiAlias = true
            canvas.drawText("触摸屏幕以返回", 255f, 1200f, painty2)
            GameState.finished = true
        }

        // Both end screens stop the game and set finished, so the next onPress closes the activity.
        if (GameState.life <= 0) {
            // Clearing paused means a game that ends while paused does not stay marked as paused.
            GameState.paused = false
            GameState.running = false
            val painty = Paint()
            painty.color = context.resources.getColor(R.color.red, resources.newTheme())
            painty.textSize = 100f
            painty.strokeWidth = 10f
            painty.style = Paint.Style.STROKE
            painty.isAntiAlias = true
            canvas.drawText("挑战失败", 330f, 1000f, painty)
            val painty2 = Paint()
            painty2.color = context.resources.getColor(R.color.red, resources.newTheme())
            painty2.textSize = 90f
            painty2.strokeWidth = 8f
            painty2.style = Paint.Style.STROKE
            painty2.isAntiAlias = true
            canvas.drawText("触摸屏幕以返回", 255f, 1200f, painty2)
            GameState.finished = true
        }

        return
    }

    override fun onStop() {

    }

    /**
     * After the superclass's detach handling, interrupt is called on boss.spawners once the view
     * leaves its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        boss.spawners.interrupt()
    }
}
