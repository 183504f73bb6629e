/*
 * Emits a horizontal band effect in one of two forms. In direct mode, a band around ptY shows
 * desTexel and fades to srcTexel at its edges. In texture-coordinate mode, the central strip is
 * kept and the top and bottom are blurred.
 */
package app.filter.blend;

public class HorizontalBandBlend extends BlendBase {

    public HorizontalBandBlend() {
        super();
    }

    @Override
    public String getShaderCode() {
        // The band's half-width is 0.1+blurV/2, and each edge fades over 0.06. For example, ptY
        // 0.5 and blurV 0.05 give v1 0.345, v2 0.405, v3 0.595 and v4 0.655.
        if(!useTexCoords)
        return "float v1= ptY-0.1-blurV/2.0-0.03;\n" +
                "float v2=ptY-0.1-blurV/2.0+0.03;\n" +
                "float v3=ptY+0.1+blurV/2.0-0.03;\n" +
                "float v4=ptY+0.1+blurV/2.0+0.03;\n" +

                "if(t<v1){texel=srcTexel;}\n" +
                "else if(t<v2){" +
                "   float param= (t-v1)/0.06;\n" +
                "   texel=mix(srcTexel, desTexel, param);\n" +
                "}\n" +
                "else if(t<v3){texel=desTexel; }\n" +
                "else if(t<v4){" +
                "   float param= (t-v3)/0.06;\n" +
                "   texel=mix(srcTexel, desTexel, 1.0-param);\n" +
                "}\n" +
                "else{texel=srcTexel;}\n";

            // Only rows with |t-0.5| ≤ 0.3 keep the plain sample, with the optional effect. Rows
            // farther out get blurPixel().
            return "float absV= abs(textureCoordinate.t-0.5);\n" +
                    "texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;\n"+
                    "if(absV > 0.3){" +
                    "texel=blurPixel();}\n"+
                    "else{"+
                    (applyEffect?"texel=effect(texel);":"")+
                    " }\n";

    }
}
