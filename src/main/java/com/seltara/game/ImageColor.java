/*
 * Builds a recoloured copy of an image pixel by pixel and keeps each pixel's alpha. Codes 1 to 6
 * replace the colour with a fixed one, 7 brightens it and 8 boosts red and removes blue; any other
 * code leaves the pixel unchanged.
 */
package com.seltara.game;

import javax.microedition.lcdui.Image;

public class ImageColor 
{

	public Image imageColor(Image i,int co)
    {
    	int width = i.getWidth();
        int height = i.getHeight();
        int data[] = new int[width*height];
        i.getRGB(data, 0, width, 0, 0, width, height);
        for(int l=0; l< data.length; l++)
        {
       	 // The arithmetic shift turns alpha 128-255 into negatives, but a<<24 below restores the
       	 // same top byte: 0xFF becomes -1, then 0xFF000000 again.
       	 int a = (data[l] & 0xFF000000) >> 24;
       	 int r = (data[l] & 0xFF0000)>>16;
       	 int g = (data[l] & 0xFF00) >>8;
       	 int b = (data[l] & 0xFF);
       	 switch(co)
       	 {
       	 case 1://DarkGoldenRod
       		 r=184;
       		 g=134;
       		 b=11;
       		 	break;
       	 case 2://OrangeRed
       		 r=255;
       		 g=69;
       		 b=0;
       		 	break;
       	 case 3://DarkKhaki
       		 r=189;
       		 g=183;
       		 b=107;
       		 	break;
       	 case 4://GreenYellow
       		 r=173;
       		 g=255;
       		 b=47;
       		 	break;
       	 case 5://DeepSkyBlue
       		 r=0;
       		 g=191;
       		 b=255;
       		 	break;
       	 case 6://Magenta
       		 r=255;
       		 g=0;
       		 b=255;
       		 	break;
       	 case 7://Lighter
       		 // Each sum is capped at 255, so it stays within its own byte when packed.
       		 r=Math.min(r+150, 255);
       		 g=Math.min(g+100, 255);
       		 b=Math.min(b+100, 255);
       		 	break;
       	 case 8://more red, no blue
       		 r=Math.min(r+100, 255);
       		 g+=0;
       		 b=0;
       		 	break;
       	 }
       	 // Adding acts like OR here, since each channel is 0-255 and sits in its own byte.
       	 data[l] = (a<<24) + (r<<16) + (g<<8) + b;
       }
       return Image.createRGBImage(data, width, height, true);	
    }
}
