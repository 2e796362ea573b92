# Greedy draw-one Klondike player: keeps deals it wins. Card id c: value c%13+1, suit c//13, colour suit%2.
import random, sys
def val(c): return c%13+1
def col(c): return (c//13)%2
def play(order):
    stock=list(order)  # last = top
    tab=[[] for _ in range(7)]; up=[0]*7  # up[i]: index of first face-up card
    for i in range(7):
        for j in range(i,7): tab[j].append(stock.pop())
    for j in range(7): up[j]=len(tab[j])-1
    found=[-1]*4; waste=[]; passes=0
    def tofound(c):
        s=c//13
        return val(c)==found[s]+2 if found[s]>=0 else val(c)==1
    for step in range(3000):
        moved=False
        # tableau/waste to foundation
        for j in range(7):
            if tab[j] and tofound(tab[j][-1]):
                c=tab[j].pop(); found[c//13]=val(c)-1
                if tab[j] and up[j]>=len(tab[j]): up[j]=len(tab[j])-1
                moved=True; break
        if moved: continue
        if waste and tofound(waste[-1]):
            c=waste.pop(); found[c//13]=val(c)-1; continue
        # tableau runs to tableau (uncover face-down or move king to empty)
        for j in range(7):
            if not tab[j]: continue
            c=tab[j][up[j]]
            for k in range(7):
                if k==j: continue
                if (not tab[k] and val(c)==13 and up[j]>0) or (tab[k] and val(tab[k][-1])==val(c)+1 and col(tab[k][-1])!=col(c)):
                    run=tab[j][up[j]:]; del tab[j][up[j]:]
                    if not tab[k]: up[k]=0
                    tab[k]+=run
                    if tab[j]: up[j]=len(tab[j])-1
                    else: up[j]=0
                    moved=True; break
            if moved: break
        if moved: continue
        if waste:
            c=waste[-1]
            for k in range(7):
                if (not tab[k] and val(c)==13) or (tab[k] and val(tab[k][-1])==val(c)+1 and col(tab[k][-1])!=col(c)):
                    if not tab[k]: up[k]=0
                    tab[k].append(waste.pop()); moved=True; break
        if moved: continue
        if stock: waste.append(stock.pop()); continue
        if waste and passes<50:
            passes+=1; stock=waste[::-1]; waste=[]; continue
        break
    return all(f==12 for f in found)
rnd=random.Random(7); out=[]
while len(out)<322:
    o=list(range(52)); rnd.shuffle(o)
    if play(o): out.append(o)
print(len(out), file=sys.stderr)
sys.stdout.write("\n".join(",".join(map(str,o)) for o in out)+"\n")
