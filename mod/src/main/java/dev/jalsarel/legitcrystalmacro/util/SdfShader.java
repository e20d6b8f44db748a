/*
 * Draws antialiased rounded rectangles, with an optional border, by compiling one GLSL program and
 * drawing a single quad per call. init compiles both shader sources, links them and caches the
 * uniform locations in static fields. isAvailable runs init lazily on first use and reports
 * whether it succeeded, and drawRoundedRect draws nothing unless it did. Each draw uploads the
 * size, radius, colors and matrices, builds a temporary vertex array and buffer for the quad,
 * draws it, deletes them and unbinds the program. All state is static and shared, and every GL
 * call needs a current OpenGL context.
 */
package dev.jalsarel.legitcrystalmacro.util;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * Renders a Signed Distance Field (SDF) rounded rectangle using a custom GLSL shader.
 * The shader supports smooth antialiased fill and optional configurable borders.
 */
public final class SdfShader {

    /**
     * The program id and each uniform location stay -1 until a successful link, and OpenGL ignores
     * glUniform calls made at location -1.
     */
    private static int programId = -1;
    private static int uSizeLoc = -1;
    private static int uRadiusLoc = -1;
    private static int uSoftnessLoc = -1;
    private static int uColorLoc = -1;
    private static int uBorderWidthLoc = -1;
    private static int uBorderColorLoc = -1;
    private static int uProjMatLoc = -1;
    private static int uModelViewMatLoc = -1;

    /**
     * Both flags are sticky: once either is true, init returns at once, so a failed build is never
     * retried and a good program is never rebuilt.
     */
    private static boolean initialized = false;
    private static boolean initFailed = false;

    private SdfShader() {
    }

    /**
     * Position.xy is passed through before any transform, so the fragment shader sees each pixel's
     * offset from the rectangle's centre in the quad's own units.
     */
    private static final String VERTEX_SHADER =
            "#version 150\n" +
            "in vec3 Position;\n" +
            "uniform mat4 ProjMat;\n" +
            "uniform mat4 ModelViewMat;\n" +
            "out vec2 v_localPos;\n" +
            "void main() {\n" +
            "    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);\n" +
            "    v_localPos = Position.xy;\n" +
            "}\n";

    /**
     * roundedBoxSDF is negative inside the shape, zero on its edge and positive outside. With
     * halfSize (50,20), r 5 and p (0,0): q = (-45,-15), the length term is 0, min(max(-45,-15),0)
     * is -15, and subtracting 5 gives -20, which is 20 units inside the nearest edge. A pixel
     * whose distance is at least u_softness gets a mask of 0 and is discarded. The border mask is
     * the outer coverage minus the inner coverage.
     */
    private static final String FRAGMENT_SHADER =
            "#version 150\n" +
            "uniform vec2 u_size;\n" +          // Half width and half height of the rect
            "uniform float u_radius;\n" +       // Corner radius
            "uniform float u_softness;\n" +     // Smoothstep blur pixels
            "uniform vec4 u_color;\n" +         // Fill color (RGBA normalized)
            "uniform float u_borderWidth;\n" + // Border width in pixels
            "uniform vec4 u_borderColor;\n" +   // Border color (RGBA normalized)
            "in vec2 v_localPos;\n" +          // Pixel position relative to center
            "out vec4 fragColor;\n" +
            "\n" +
            "float roundedBoxSDF(vec2 p, vec2 halfSize, float r) {\n" +
            "    vec2 q = abs(p) - halfSize + vec2(r);\n" +
            "    return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r;\n" +
            "}\n" +
            "\n" +
            "void main() {\n" +
            "    float outerDist = roundedBoxSDF(v_localPos, u_size, u_radius);\n" +
            "    float outerMask = 1.0 - smoothstep(0.0, u_softness, outerDist);\n" +
            "    if (outerMask <= 0.0) {\n" +
            "        discard;\n" +
            "    }\n" +
            "    vec4 result = u_color;\n" +
            "    if (u_borderWidth > 0.0) {\n" +
            "        vec2 innerHalfSize = u_size - vec2(u_borderWidth);\n" +
            "        float innerRadius = max(u_radius - u_borderWidth, 0.0);\n" +
            "        float innerDist = roundedBoxSDF(v_localPos, innerHalfSize, innerRadius);\n" +
            "        float innerMask = 1.0 - smoothstep(0.0, u_softness, innerDist);\n" +
            "        float borderMask = clamp(outerMask - innerMask, 0.0, 1.0);\n" +
            "        result = mix(u_color, u_borderColor, borderMask);\n" +
            "    }\n" +
            "    fragColor = vec4(result.rgb, result.a * outerMask);\n" +
            "}\n";

    /**
     * The vertex shader is compiled first, then the fragment shader, then the program is linked.
     * Any failed step prints the info log, sets initFailed and returns before the uniform
     * locations are read.
     */
    public static void init() {
        if (initialized || initFailed) return;

        try {
            int vertId = GL20.glCreateShader(GL20.GL_VERTEX_SHADER);
            GL20.glShaderSource(vertId, VERTEX_SHADER);
            GL20.glCompileShader(vertId);
            // A compile status of 0 means GL_FALSE, which signals that compilation failed.
            if (GL20.glGetShaderi(vertId, GL20.GL_COMPILE_STATUS) == 0) {
                System.err.println("SDF Vertex Shader compile failed: " + GL20.glGetShaderInfoLog(vertId));
                initFailed = true;
                return;
            }

            int fragId = GL20.glCreateShader(GL20.GL_FRAGMENT_SHADER);
            GL20.glShaderSource(fragId, FRAGMENT_SHADER);
            GL20.glCompileShader(fragId);
            if (GL20.glGetShaderi(fragId, GL20.GL_COMPILE_STATUS) == 0) {
                System.err.println("SDF Fragment Shader compile failed: " + GL20.glGetShaderInfoLog(fragId));
                initFailed = true;
                return;
            }

            programId = GL20.glCreateProgram();
            GL20.glAttachShader(programId, vertId);
            GL20.glAttachShader(programId, fragId);
            // This binding only takes effect at link time, so it must come before glLinkProgram.
            // drawRoundedRect feeds its quad through attribute 0.
            GL20.glBindAttribLocation(programId, 0, "Position");
            GL20.glLinkProgram(programId);

            if (GL20.glGetProgrami(programId, GL20.GL_LINK_STATUS) == 0) {
                System.err.println("SDF Program link failed: " + GL20.glGetProgramInfoLog(programId));
                initFailed = true;
                return;
            }

            // Cache uniform positions
            uSizeLoc = GL20.glGetUniformLocation(programId, "u_size");
            uRadiusLoc = GL20.glGetUniformLocation(programId, "u_radius");
            uSoftnessLoc = GL20.glGetUniformLocation(programId, "u_softness");
            uColorLoc = GL20.glGetUniformLocation(programId, "u_color");
            uBorderWidthLoc = GL20.glGetUniformLocation(programId, "u_borderWidth");
            uBorderColorLoc = GL20.glGetUniformLocation(programId, "u_borderColor");
            // The two matrix uniforms are set again on every draw. The other uniforms are set per
            // call as well.
            uProjMatLoc = GL20.glGetUniformLocation(programId, "ProjMat");
            uModelViewMatLoc = GL20.glGetUniformLocation(programId, "ModelViewMat");

            initialized = true;
        } catch (Throwable t) {
            t.printStackTrace();
            initFailed = true;
        }
    }

    /**
     * The first call triggers init. The method returns true only once the program has linked and
     * its uniforms are cached.
     */
    public static boolean isAvailable() {
        if (!initialized && !initFailed) {
            init();
        }
        return initialized;
    }

    /**
     * Renders a rounded rectangle natively using the GLSL fragment shader.
     */
    public static void drawRoundedRect(class_332 context, float x, float y, float width, float height, float radius, int color, float borderWidth, int borderColor) {
        // Draws nothing when the shader is unavailable.
        if (!isAvailable()) return;

        // Half extents and normalized RGBA colors
        float halfW = width / 2.0f;
        // The shader works in half extents around the centre, so width and height are halved here.
        float halfH = height / 2.0f;

        // Colors are packed as ARGB. For 0x80FF0000, a = 128/255 ≈ 0.502, r = 1, and g and b are
        // 0. The & 0xFF mask drops the sign bits that >> carries in, so alpha values of 0x80 and
        // above still come out positive.
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;
        float a = ((color >> 24) & 0xFF) / 255.0f;

        float br = ((borderColor >> 16) & 0xFF) / 255.0f;
        float bg = ((borderColor >> 8) & 0xFF) / 255.0f;
        float bb = (borderColor & 0xFF) / 255.0f;
        float ba = ((borderColor >> 24) & 0xFF) / 255.0f;

        // Ensure GL state is set up for blending
        GL11.glEnable(GL11.GL_BLEND);
        // The shader writes straight alpha with the edge coverage multiplied in, so source-alpha
        // blending produces the soft edge.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Bind program
        GL20.glUseProgram(programId);

        // Set parameters
        GL20.glUniform2f(uSizeLoc, halfW, halfH);
        GL20.glUniform1f(uRadiusLoc, radius);
        // A softness of 1 fades the edge over one unit just outside the shape's zero line.
        GL20.glUniform1f(uSoftnessLoc, 1.0f); // 1 pixel antialiasing
        GL20.glUniform4f(uColorLoc, r, g, b, a);
        // A width of 0 or less skips the border branch, so the whole shape takes the fill color.
        GL20.glUniform1f(uBorderWidthLoc, borderWidth);
        GL20.glUniform4f(uBorderColorLoc, br, bg, bb, ba);

        // Draw the bounding rect with this program: the quad is in pixels around the rect's centre
        // (v_localPos), moved there and by the draw context's matrix, on the GUI's scaled screen.
        class_1041 window = class_310.method_1551().method_22683();
        // The top is set to 0 and the bottom to the second window value, so y grows downward from
        // the top-left corner.
        GL20.glUniformMatrix4fv(uProjMatLoc, false, new Matrix4f().setOrtho(0, window.method_4486(), window.method_4502(), 0, -1, 1).get(new float[16]));
        // With x = 10 and width = 100, the centre lies at 60, so the vertices at ±50 land at 10
        // and 110 before the context matrix applies.
        GL20.glUniformMatrix4fv(uModelViewMatLoc, false, new Matrix4f().mul(context.method_51448()).translate(x + halfW, y + halfH, 0).get(new float[16]));
        // The vertex array and buffer are created and deleted on every call, so no GL buffer state
        // carries over from one draw to the next.
        int vao = GL30.glGenVertexArrays();
        int vbo = GL15.glGenBuffers();
        GL30.glBindVertexArray(vao);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vbo);
        // The four corners, in the order (-,-), (+,-), (+,+), (-,+), form a triangle fan covering
        // the bounding quad. They are local offsets, so v_localPos equals each pixel's offset from
        // the centre.
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, new float[] {-halfW, -halfH, 0, halfW, -halfH, 0, halfW, halfH, 0, -halfW, halfH, 0}, GL15.GL_STREAM_DRAW);
        GL20.glEnableVertexAttribArray(0);
        GL20.glVertexAttribPointer(0, 3, GL11.GL_FLOAT, false, 0, 0);
        GL11.glDrawArrays(GL11.GL_TRIANGLE_FAN, 0, 4);
        // The zero vertex array binding is restored before the temporary objects are deleted.
        GL30.glBindVertexArray(0);
        GL15.glDeleteBuffers(vbo);
        GL30.glDeleteVertexArrays(vao);

        // Unbind program
        GL20.glUseProgram(0);
    }
}
